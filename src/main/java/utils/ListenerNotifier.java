/*
 * Wraps one call to showDownloadFailure so it can be posted as a Runnable; DownloadCompletion runs
 * it directly with kind 1.
 */
package utils;

import app.ui.handlers.DownloadFailureUi;

/**
 * Shows the download failure on the main thread: kind 0 when the URL names no file, 1 when the
 * transfer failed, 2 when it could not start.
 */
public final class ListenerNotifier implements Runnable {
    public final DownloadFailureUi listener;
    public final int kind;

    public ListenerNotifier(DownloadFailureUi listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        listener.showDownloadFailure();
    }
}
