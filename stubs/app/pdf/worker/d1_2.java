// Stand-in for CameraX 1.0's SynchronizedCaptureSessionBaseImpl (camera2 internals): g(session) is
// its onClosed state callback.
package app.pdf.worker;

public abstract class d1_2 implements a1_2 {
    public abstract void g(a1_2 session);
}
