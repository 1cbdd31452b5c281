// Stand-in for CameraX 1.0's SurfaceRequest result reports: kind 0 tells the listener a surface was already provided, kind 1 that none will be.
package app.camera;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.SurfaceResultListener;

public final class SurfaceResultRunnable implements Runnable {
    public final SurfaceResultListener listener;
    public final Surface surface;
    public final int kind;

    public SurfaceResultRunnable(SurfaceResultListener listener, Surface surface, int kind) {
        this.listener = listener;
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onResult(kind == 0 ? SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED
                : SurfaceRequest.Result.RESULT_WILL_NOT_PROVIDE_SURFACE, surface);
    }
}
