// Stand-in for activity 1.7's FullyDrawnReporter (not in the served activity 1.3.1): a(reporter)
// reports the activity fully drawn once, through b.
package androidx.activity;

public final class q_2 {
    public final Runnable b;
    public boolean c;

    public q_2(Runnable reportFullyDrawn) {
        this.b = reportFullyDrawn;
    }

    public static void a(q_2 reporter) {
        synchronized (reporter) {
            if (!reporter.c) {
                reporter.c = true;
                reporter.b.run();
            }
        }
    }
}
