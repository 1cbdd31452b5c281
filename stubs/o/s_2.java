// Stand-in for CameraX 1.0's Camera2CameraImpl.CameraAvailability (camera2 internals): c is its
// camera.
package o;

public final class s_2 {
    public Camera2CameraImpl c;
}
