// Stand-in for a WorkManager-like scheduler (no served library): run() is its processing step,
// taskExecutor the executor (m4.SerialTaskExecutor) that the step is queued on.
package l4;

public abstract class ProcessingScheduler implements Runnable {
    public Object taskExecutor;
}
