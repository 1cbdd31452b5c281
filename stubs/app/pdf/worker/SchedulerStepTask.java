// Stand-in for the merged WorkManager-like runnable (no served library): runs the step of its
// target, a scheduler (l4.ProcessingScheduler), under the given kind.
package app.pdf.worker;

public final class SchedulerStepTask implements Runnable {
    public final int kind;
    public final Object target;

    public SchedulerStepTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Runnable) this.target).run();
    }
}
