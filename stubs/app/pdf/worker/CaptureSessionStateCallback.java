// Stand-in for CameraX 1.0's CaptureSessionRepository camera-state callback (camera2 internals):
// repository is its session repository (i.CaptureSessionRepository).
package app.pdf.worker;

public final class CaptureSessionStateCallback {
    public Object repository;
}
