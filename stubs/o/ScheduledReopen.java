// Stand-in for CameraX 1.0's scheduled camera reopen (camera2 internals): cancelled is set once it
// is cancelled, stateCallback is the StateCallback it belongs to.
package o;

public final class ScheduledReopen {
    public boolean cancelled;
    public Object stateCallback;
}
