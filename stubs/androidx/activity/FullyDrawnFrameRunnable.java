// Stand-in for activity 1.8's ComponentActivity report-fully-drawn executor (not in the served
// activity 1.3.1): pending is the runnable waiting for the next frame.
package androidx.activity;

public final class FullyDrawnFrameRunnable {
    public Runnable pending;
}
