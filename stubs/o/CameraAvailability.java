// Stand-in for CameraX 1.0's Camera2CameraImpl.CameraAvailability (camera2 internals): camera is
// its camera.
package o;

public final class CameraAvailability {
    public Camera2CameraImpl camera;
}
