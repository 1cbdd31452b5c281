// Stand-in for Material 1.8's SideSheetBehavior.StateSettlingTracker (not in the served Material
// 1.4.0): b is the behavior, c whether a settle step is posted, d the state settled to; a(state)
// posts the next step.
package w4;

public abstract class j_2 {
    public Object b;
    public boolean c;
    public int d;

    public abstract void a(int state);
}
