// Stand-in for CameraX 1.0's SurfaceRequest internal surface: the camera's side of the request,
// whose surface is the one the request is given.
package app.camera;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

public final class RequestDeferrableSurface extends DeferrableSurface {
    public final SurfaceRequestHolder request;

    public RequestDeferrableSurface(SurfaceRequestHolder request) {
        this.request = request;
    }

    @Override
    protected ListenableFuture provideSurface() {
        return (ListenableFuture) request.surfaceFuture;
    }
}
