// Stand-in for the merged WorkManager-like runnable (no served library): runs the step of its
// target, a scheduler (l4.ProcessingScheduler), under the given kind.
package app.pdf.worker;

public final class j0_2 implements Runnable {
    public final int a;
    public final Object b;

    public j0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        ((Runnable) this.b).run();
    }
}
