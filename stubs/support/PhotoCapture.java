// Stand-in for CameraX 1.0's ImageCapture (named by the copied camera code, which builds it from
// its config): takes the picture with the camera it is bound to, the stand-in device, writes it to
// the output file and reports on the given executor.
package support;

import android.net.Uri;
import android.util.Rational;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.ImageCaptureOptions;
import androidx.camera.core.impl.FileBackedCamera;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class PhotoCapture {
    public final ImageCaptureOptions config;
    public Rational cropAspectRatio;
    public FileBackedCamera camera;

    public PhotoCapture(ImageCaptureOptions config) {
        this.config = config;
    }

    /**
     * Only a file output is used, whereas CameraX can also save to an OutputStream or MediaStore;
     * cropAspectRatio and the config's settings are never applied here.
     */
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        FileBackedCamera camera = this.camera;
        File file = options.getFile();
        CameraXExecutors.ioExecutor().execute(() -> {
            ImageCaptureException failure;
            if (camera == null) {
                failure = new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null);
            } else {
                try {
                    camera.capture(file);
                    executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
                    return;
                } catch (IOException e) {
                    failure = new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the image file", e);
                }
            }
            ImageCaptureException error = failure;
            executor.execute(() -> callback.onError(error));
        });
    }
}
