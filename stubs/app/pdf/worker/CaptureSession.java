// Stand-in for CameraX 1.0's camera2 capture session.
package app.pdf.worker;

public final class CaptureSession {
}
