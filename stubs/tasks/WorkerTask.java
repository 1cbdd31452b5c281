// Stand-in for the Callable Crashlytics' background worker wraps a Runnable in: kind 4 runs it.
package tasks;

import java.util.concurrent.Callable;

import background.BackgroundWorker;

public final class WorkerTask implements Callable<Void> {
    public final BackgroundWorker worker;
    public final int kind;
    public final Runnable task;

    public WorkerTask(BackgroundWorker worker, int kind, Runnable task) {
        this.worker = worker;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Void call() {
        if (kind != 4) {
            throw new IllegalStateException("unknown worker task " + kind);
        }
        task.run();
        return null;
    }
}
