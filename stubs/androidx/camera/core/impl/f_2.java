// Stand-in for CameraX 1.0's CameraCaptureCallback (named by the copied camera code): told about
// the capture requests of a session; a() is the cancelled request.
package androidx.camera.core.impl;

public abstract class f_2 {
    public void a() {
    }
}
