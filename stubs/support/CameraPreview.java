// Stand-in for CameraX 1.0's Preview (named by the copied camera code, which builds it from its
// config): once bound to a camera and given a surface provider, it asks the provider for a
// surface of the target resolution on the surface executor.
package support;

import android.util.Size;

import androidx.camera.core.impl.ImageOutputOptions;
import androidx.camera.core.impl.FileBackedCamera;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.PreviewOptions;

import java.util.concurrent.Executor;

import app.camera.SurfaceRequestHolder;

public final class CameraPreview {
    public static final Executor defaultSurfaceExecutor = CameraXExecutors.mainThreadExecutor();

    public final PreviewOptions config;
    public Executor surfaceExecutor = defaultSurfaceExecutor;
    public SurfaceProvider surfaceProvider;
    public FileBackedCamera camera;

    public CameraPreview(PreviewOptions config) {
        this.config = config;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
        requestSurface();
    }

    /** Bound to a camera, or unbound with null. */
    public void attach(FileBackedCamera camera) {
        this.camera = camera;
        requestSurface();
    }

    private void requestSurface() {
        FileBackedCamera camera = this.camera;
        SurfaceProvider provider = this.surfaceProvider;
        if (camera == null || provider == null) {
            return;
        }
        Size size = (Size) config.options.values.get(ImageOutputOptions.OPTION_TARGET_RESOLUTION);
        // With no target resolution this stub asks for 960x1280, whereas CameraX's Preview picks a
        // size the camera supports.
        SurfaceRequestHolder request = new SurfaceRequestHolder(size != null ? size : new Size(960, 1280), camera, null);
        surfaceExecutor.execute(() -> provider.onSurfaceRequested(request));
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequestHolder request);
    }
}
