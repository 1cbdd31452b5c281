// Stand-in for CameraX 1.0's Preview (named by the copied camera code, which builds it from its
// config): once bound to a camera and given a surface provider, it asks the provider for a
// surface of the target resolution on the surface executor.
package support;

import android.util.Size;

import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.s_2;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.z0_2;

import java.util.concurrent.Executor;

import app.camera.SurfaceRequestHolder;

public final class CameraPreview {
    public static final Executor defaultSurfaceExecutor = CameraXExecutors.mainThreadExecutor();

    public final z0_2 config;
    public Executor surfaceExecutor = defaultSurfaceExecutor;
    public SurfaceProvider surfaceProvider;
    public s_2 camera;

    public CameraPreview(z0_2 config) {
        this.config = config;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
        requestSurface();
    }

    /** Bound to a camera, or unbound with null. */
    public void attach(s_2 camera) {
        this.camera = camera;
        requestSurface();
    }

    private void requestSurface() {
        s_2 camera = this.camera;
        SurfaceProvider provider = this.surfaceProvider;
        if (camera == null || provider == null) {
            return;
        }
        Size size = (Size) config.options.values.get(o0_2.d);
        SurfaceRequestHolder request = new SurfaceRequestHolder(size != null ? size : new Size(960, 1280), camera, null);
        surfaceExecutor.execute(() -> provider.onSurfaceRequested(request));
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequestHolder request);
    }
}
