// Stand-in for CameraX 1.0's Camera2CameraImpl (camera2 internals the copied code reaches through
// fields): d is its state, j() tries to open the camera device.
package o;

public abstract class Camera2CameraImpl {
    public t_2 d;

    public abstract void j();
}
