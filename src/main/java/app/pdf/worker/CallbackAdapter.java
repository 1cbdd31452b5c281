/*
 * One class implements three listener interfaces, and target is cast to the type each callback
 * needs: a PreviewView for surface requests, a DownloadController for a cancel. A surface request
 * shows the camera's current frame in an ImageView laid over the preview. That overlay is kept
 * inside the preview and reused on later requests.
 */
package app.pdf.worker;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.impl.FileBackedCamera;
import androidx.camera.view.PreviewView;

import app.camera.SurfaceRequestHolder;
import importer.DownloadController;
import request.DownloadTask;
import support.CameraPreview;

/**
 * Callbacks chosen by kind: 6 the scanner's preview view receiving the camera's frames, 27 the
 * splash download's progress (the ongoing layout stays up meanwhile), 28 the download cancelled.
 */
public final class CallbackAdapter implements CameraPreview.SurfaceProvider, DownloadTask.ProgressListener, DownloadTask.CancelListener {
    /**
     * The tag lets later requests find the overlay already added instead of stacking a new
     * ImageView each time.
     */
    private static final String FRAME_TAG = "camera_frame";

    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequestHolder request) {
        PreviewView previewView = (PreviewView) target;
        ImageView frame = previewView.findViewWithTag(FRAME_TAG);
        // First request only: the overlay fills the preview, and CENTER_CROP keeps the frame's
        // proportions by cropping its edges when the aspect ratios differ.
        if (frame == null) {
            frame = new ImageView(previewView.getContext());
            frame.setTag(FRAME_TAG);
            frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
            previewView.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.setImageBitmap(((FileBackedCamera) request.camera).frame());
    }

    @Override
    public final void onProgress(long downloadedBytes, long totalBytes) {
    }

    @Override
    public final void onCancel() {
        // Resets the controller's download id and busy flag once the download is cancelled.
        DownloadController controller = (DownloadController) target;
        controller.downloadId = null;
        controller.downloading = false;
    }
}
