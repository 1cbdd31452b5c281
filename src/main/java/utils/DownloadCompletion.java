/*
 * A download listener bound to one controller, failure UI and target file. Both outcomes first
 * clear the controller's downloading flag; success hands the file path to ScanCallbacks, and
 * failure records the exception and then shows the failure UI.
 */
package utils;

import android.net.Uri;

import java.io.File;

import app.crash.CrashlyticsWrapper;
import app.ui.handlers.DownloadFailureUi;
import importer.DownloadController;
import pdf.callback.ScanCallbacks;
import request.DownloadTask;

/**
 * The end of a splash download: the file received is registered with its URL and opened like any
 * incoming file (ScanCallbacks kind 7); a failure shows the failure dialog with its retry.
 */
public final class DownloadCompletion implements DownloadTask.DownloadListener {
    public final DownloadController controller;
    public final DownloadFailureUi listener;
    public final File target;

    public DownloadCompletion(DownloadController controller, DownloadFailureUi listener, File target) {
        this.controller = controller;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onDownloadComplete() {
        controller.downloading = false;
        Uri uri = listener.uri;
        // The callback receives the absolute path of target, with the activity and URI taken from
        // the failure UI object.
        new ScanCallbacks(listener.activity, 7, uri).invoke(target.getAbsolutePath());
    }

    @Override
    public final void onError(Exception error) {
        // Only the failure path clears downloadId; the exception is recorded before the failure UI
        // runs.
        controller.downloadId = null;
        controller.downloading = false;
        CrashlyticsWrapper.getInstance().recordException(error);
        new ListenerNotifier(listener, 1).run();
    }
}
