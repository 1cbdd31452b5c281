// Stand-in for CameraX 1.0's SynchronizedCaptureSession (camera2 internals).
package app.pdf.worker;

public interface SynchronizedCaptureSession {
}
