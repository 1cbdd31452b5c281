// Stand-in for activity 1.7's FullyDrawnReporter (not in the served activity 1.3.1):
// report(reporter) reports the activity fully drawn once, through reportFullyDrawn.
package androidx.activity;

public final class FullyDrawnReportGuard {
    public final Runnable reportFullyDrawn;
    public boolean reported;

    public FullyDrawnReportGuard(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public static void report(FullyDrawnReportGuard reporter) {
        synchronized (reporter) {
            if (!reporter.reported) {
                reporter.reported = true;
                reporter.reportFullyDrawn.run();
            }
        }
    }
}
