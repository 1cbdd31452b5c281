// Stand-in for a WorkManager-like scheduler (no served library): run() is its processing step, d
// the task executor (m4.l_2) that the step is queued on.
package l4;

public abstract class i_2 implements Runnable {
    public Object d;
}
