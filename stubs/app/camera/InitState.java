// Stand-in for CameraX 1.0's CameraX.InternalInitState (named by the copied camera code).
package app.camera;

public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    SHUTDOWN
}
