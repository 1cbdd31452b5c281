/*
 * CameraX calls onImageSaved or onError once for each capture; each instance carries the target
 * file and the size bound given when the shot was started.
 */
package scanner;

import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.mivelor.pdf.R;
import com.mivelor.pdf.scanner.ScanActivity;

import java.io.File;
import java.util.concurrent.Executors;

import analytics.Analytics;
import app.crash.CrashlyticsWrapper;
import app.pdf.worker.TaskRunnable;
import pdf.callback.ScanCallbacks;

/**
 * Receives the photo written by the shutter: the file becomes the screen's photoFile, and it is
 * decoded off the main thread at no more than the camera frame's size. A failed capture goes
 * back to the live preview.
 */
public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final ScanActivity activity;
    public final File file;
    public final Size size;

    public ImageSavedCallback(ScanActivity activity, File file, Size size) {
        this.activity = activity;
        this.file = file;
        this.size = size;
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults results) {
        // photoFile is set before decoding starts, so the screen already refers to the new file
        // while the image loads.
        activity.photoFile = file;
        // Every capture makes a new cached pool; TaskRunnable kind 12 receives the file, the size
        // bound and ScanCallbacks kind 4 for the result.
        Executors.newCachedThreadPool().execute(new TaskRunnable(file, size, new ScanCallbacks(activity, 4, size), 12));
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        // The failure is recorded and logged first, then the spinner hides, a toast shows and
        // retake brings the camera view back.
        CrashlyticsWrapper.getInstance().recordException(exception);
        Analytics.logEvent("scanner_capture_failure");
        activity.hideSpinner();
        activity.showToast(R.string.toast_camera_failure, false);
        activity.retake();
    }
}
