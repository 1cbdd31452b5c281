// Stand-in for the result listener of CameraX 1.0's SurfaceRequest.provideSurface (named by the
// copied camera code): told how the provided surface was used (SurfaceRequest.Result codes).
package androidx.camera.view;

import android.view.Surface;

public interface m_2 {
    void a(int resultCode, Surface surface);
}
