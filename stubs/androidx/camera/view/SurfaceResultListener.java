// Stand-in for the result listener of CameraX 1.0's SurfaceRequest.provideSurface: told how the provided surface was used (SurfaceRequest.Result codes).
package androidx.camera.view;

import android.view.Surface;

public interface SurfaceResultListener {
    void onResult(int resultCode, Surface surface);
}
