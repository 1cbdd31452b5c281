// Stand-in for CameraX 1.0's CameraCaptureCallback: told about the capture requests of a
// session; onCaptureCancelled() is the cancelled request.
package androidx.camera.core.impl;

public abstract class CaptureCallback {
    public void onCaptureCancelled() {
    }
}
