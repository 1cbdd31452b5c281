// Stand-in for CameraX 1.0's camera2 camera control (the camera code adds session capture
// callbacks to it).
package app.pdf.worker;

public final class Camera2CameraControl {
    public final CaptureCallbackSet callbacks = new CaptureCallbackSet();
}
