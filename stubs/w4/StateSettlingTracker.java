// Stand-in for Material 1.8's SideSheetBehavior.StateSettlingTracker (not in the served Material
// 1.4.0): behavior is the side sheet's behavior, settlePosted whether a settle step is posted,
// targetState the state settled to; continueSettlingToState(state) posts the next step.
package w4;

public abstract class StateSettlingTracker {
    public Object behavior;
    public boolean settlePosted;
    public int targetState;

    /**
     * Abstract here, unlike Material's tracker, which posts the settle step itself.
     */
    public abstract void continueSettlingToState(int state);
}
