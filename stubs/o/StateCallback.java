// Stand-in for CameraX 1.0's Camera2CameraImpl.StateCallback (camera2 internals): camera is its
// camera.
package o;

public final class StateCallback {
    public Camera2CameraImpl camera;
}
