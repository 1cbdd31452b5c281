// Stand-in for CameraX 1.0's Camera2CameraImpl.InternalState (camera2 internals named by the copied
// code): the states that the reopen steps check.
package o;

public enum InternalState {
    PENDING_OPEN,
    REOPENING
}
