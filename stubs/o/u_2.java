// Stand-in for CameraX 1.0's scheduled camera reopen (camera2 internals): b is set once it is
// cancelled, d is the StateCallback (v_2) it belongs to.
package o;

public final class u_2 {
    public boolean b;
    public Object d;
}
