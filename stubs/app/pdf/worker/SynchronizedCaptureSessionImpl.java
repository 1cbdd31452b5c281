// Stand-in for CameraX 1.0's SynchronizedCaptureSessionImpl (camera2 internals):
// closeWhenAllowed(session) runs the base session's close once the session may close.
package app.pdf.worker;

public abstract class SynchronizedCaptureSessionImpl extends SynchronizedCaptureSessionBase {
    public static void closeWhenAllowed(SynchronizedCaptureSessionImpl session) {
        session.close();
    }

    public abstract void close();
}
