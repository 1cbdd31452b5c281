// Stand-in for CameraX 1.0's CaptureSessionRepository camera-state callback (camera2 internals): b
// is its repository (i.CaptureSessionRepository).
package app.pdf.worker;

public final class f0_2 {
    public Object b;
}
