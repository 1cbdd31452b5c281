// Stand-in for Crashlytics' non-fatal write: with no report server here, the recorded exception is
// logged to android.util.Log (tag FirebaseCrashlytics) with its thread and time.
package core;

import android.util.Log;

public final class FlingDirectionMapping implements Runnable {
    public final FeedbackListener controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public FlingDirectionMapping(FeedbackListener controller, long timestamp, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.w("FirebaseCrashlytics", "non-fatal on thread " + thread.getName() + " at " + timestamp, throwable);
    }
}
