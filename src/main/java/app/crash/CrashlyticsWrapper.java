/*
 * Exposes the crash-reporting component taken from the default FirebaseApp and records exceptions
 * off the caller's thread. recordException captures the calling thread and the current time and
 * bundles them with the throwable into a FlingDirectionMapping bound to the core's controller. It
 * then submits that bundle as a WorkerTask to the controller's background worker.
 */
package app.crash;

import com.google.firebase.FirebaseApp;

import background.BackgroundWorker;

import core.CrashCore;
import core.FeedbackListener;
import core.FlingDirectionMapping;

import tasks.WorkerTask;

public final class CrashlyticsWrapper {
    public final CrashCore core;

    public CrashlyticsWrapper(CrashCore core) {
        this.core = core;
    }

    public static CrashlyticsWrapper getInstance() {
        final CrashlyticsWrapper instance = FirebaseApp.getInstance().get(CrashlyticsWrapper.class);
        if (instance == null) {
            // Fails fast when the component isn't registered, so callers never get null back.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return instance;
    }

    public final void recordException(Throwable throwable) {
        final FeedbackListener controller = core.controller;
        // Captured here on the caller's thread, because the submitted task runs later on the
        // worker.
        final Thread currentThread = Thread.currentThread();

        long timestamp = System.currentTimeMillis();
        FlingDirectionMapping eventDeferred =
                new FlingDirectionMapping(controller, timestamp, throwable, currentThread);

        BackgroundWorker worker = controller.worker;

        worker.submit(new WorkerTask(worker, 4, eventDeferred));
    }
}
