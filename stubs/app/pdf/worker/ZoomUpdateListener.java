// Stand-in for CameraX 1.0's camera2 camera control (named by the copied camera code, which adds
// session capture callbacks to it).
package app.pdf.worker;

public final class ZoomUpdateListener {
    public final CallbackRegistry callbacks = new CallbackRegistry();
}
