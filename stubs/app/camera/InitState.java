// Stand-in for CameraX 1.0's CameraX.InternalInitState.
package app.camera;

public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    SHUTDOWN
}
