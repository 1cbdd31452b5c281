// Stand-in for CameraX 1.0's Camera2CameraImpl.StateCallback (camera2 internals): e is its camera.
package o;

public final class v_2 {
    public Camera2CameraImpl e;
}
