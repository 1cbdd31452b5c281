/*
 * Zero-argument action tied to the splash screen and a uri, chosen by kind. Kind 0 asks the
 * activity to start a download of the uri. Any other kind hands the uri to the activity's download
 * controller, which queues the download on a background thread and passes along a
 * DownloadFailureUi for the same uri.
 */
package app.ui.handlers;

import android.net.Uri;

import com.mivelor.pdf.ui.activity.SplashActivity;

import app.pdf.worker.TaskRunnable;

import importer.DownloadController;

import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



import kotlin.jvm.internal.Intrinsics;

public final class SplashUriLoader extends Lambda implements Function0 {
    public final int kind;
    public final SplashActivity activity;
    public final Uri uri;

    public SplashUriLoader(SplashActivity splashActivity, Uri uri, int kind) {
        super(0);
        this.kind = kind;
        this.activity = splashActivity;
        this.uri = uri;
    }

    public final void runAction() {
        int kind = this.kind;
        Uri uri = this.uri;
        SplashActivity splashActivity = this.activity;
        switch (kind) {
            case 0:
                splashActivity.startDownload(uri);
                return;

            default: {
                DownloadController controller = splashActivity.downloadController;
                // Built before the guard, so it is created even when no download starts.
                DownloadFailureUi downloadFailureUi = new DownloadFailureUi(splashActivity, uri);
                controller.getClass();
                Intrinsics.checkNotNullParameter(uri, "uri");
                // Starts the download only once.
                if (!controller.downloading) {
                    controller.downloading = true;
                    // The task receives the uri, the controller and the failure UI together.
                    Executors.newCachedThreadPool().execute(new TaskRunnable(uri, controller, downloadFailureUi, 13));

                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
