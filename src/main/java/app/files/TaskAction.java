/*
 * Callback that shows the download failure UI when invoked and returns Unit. Mode 1 and every
 * other mode take the same action.
 */
package app.files;

import app.ui.handlers.DownloadFailureUi;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TaskAction extends Lambda implements Function0 {
    public final int mode;
    public final DownloadFailureUi failureUi;

    public TaskAction(DownloadFailureUi downloadFailureUi, int mode) {
        super(0);
        this.mode = mode;
        this.failureUi = downloadFailureUi;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // failureUi must be non-null, or invoke throws when it calls showDownloadFailure.
        DownloadFailureUi downloadFailureUi = failureUi;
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
