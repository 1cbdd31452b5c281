// Stand-in for CameraX 1.0's SynchronizedCaptureSessionImpl (camera2 internals): n(session) runs the
// base session's close once the session may close.
package app.pdf.worker;

public abstract class g1_2 extends d1_2 {
    public static void n(g1_2 session) {
        session.close();
    }

    public abstract void close();
}
