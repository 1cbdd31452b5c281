// Stand-in for CameraX 1.0's SynchronizedCaptureSessionBaseImpl (camera2 internals):
// onClosed(session) is its state callback.
package app.pdf.worker;

public abstract class SynchronizedCaptureSessionBase implements SynchronizedCaptureSession {
    public abstract void onClosed(SynchronizedCaptureSession session);
}
