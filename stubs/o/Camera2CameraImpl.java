// Stand-in for CameraX 1.0's Camera2CameraImpl (camera2 internals the copied code reaches through
// fields): state is its state, tryOpenCameraDevice() tries to open the camera device.
package o;

public abstract class Camera2CameraImpl {
    public InternalState state;

    public abstract void tryOpenCameraDevice();
}
