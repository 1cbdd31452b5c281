package app.pdf;

import com.artifex.mupdf.fitz.Cookie;

import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Couples a MuPdfTask with the JobTask that runs it in the background: start() creates and
 * executes the task, subclasses receive onStart and onResult, and cancel() stops both the task and
 * the MuPDF work and then waits for it to finish.
 */
public abstract class JobRunner {
    public JobTask jobTask;
    public final MuPdfTask job;

    public JobRunner(MuPdfTask muPdfTask) {
        super();
        Intrinsics.checkNotNullParameter(muPdfTask, "job");
        this.job = muPdfTask;
    }

    /**
     * Cancels the AsyncTask with interruption, marks the job cancelled and aborts its cookie, then
     * blocks in get() until the task ends; before start() only the job steps run.
     */
    public final void cancel() {
        final JobTask jobTask = this.jobTask;
        if (jobTask != null) {
            jobTask.cancel(true);
        }
        final MuPdfTask job = this.job;
        job.cancelled = true;
        Cookie cookie = job.cookie;
        if (cookie != null) {
            cookie.abort();
        }
        try {
            final JobTask jobTask2 = this.jobTask;
            if (jobTask2 != null) {
                jobTask2.get();
            }
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            // The task ended by cancellation or failure; nothing left to wait for.
        }
    }

    public abstract void onResult(Object result);

    public void onStart() {
    }

    public final void start(Object... params) {
        JobTask jobTask = new JobTask(this);
        // The params array is copied before execution, so later changes to the caller's array do
        // not reach the background run.
        jobTask.execute(Arrays.copyOf(params, params.length));
        this.jobTask = jobTask;
    }
}
