package app.files;

import app.ui.handlers.DownloadFailureUi;

import runtime.UnitValue;

import functions.Callback;

import lambdas.BaseLambda;

/**
 * Zero-arity callback that shows the download failure of its DownloadFailureUi.
 */
public final class TaskAction extends BaseLambda implements Callback {
    public final int mode;
    public final DownloadFailureUi task;

    public TaskAction(DownloadFailureUi downloadFailureUi, int mode) {
        super(0);
        this.mode = mode;
        this.task = downloadFailureUi;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        DownloadFailureUi downloadFailureUi = task;
        // Both branches call showDownloadFailure, so mode does not change the outcome.
        switch (mode) {
            case 1:
                downloadFailureUi.showDownloadFailure();
                return unit;
            default:
                downloadFailureUi.showDownloadFailure();
                return unit;
        }
    }
}
