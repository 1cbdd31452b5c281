/*
 * Runs a MuPdfTask on an AsyncTask background thread with the job's Cookie, then hands the result
 * to the owning JobRunner. Both completion paths, normal and cancelled, destroy the cookie and set
 * it to null, so running the same job again throws IllegalStateException unless a new cookie has
 * been assigned.
 */
package app.pdf;

import android.os.AsyncTask;

import com.artifex.mupdf.fitz.Cookie;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class JobTask extends AsyncTask<Object, Integer, Object> {
    public final JobRunner task;

    public JobTask(JobRunner jobRunner) {
        super();
        Intrinsics.checkNotNullParameter(jobRunner, "task");
        this.task = jobRunner;
    }

    @Override
    public final Object doInBackground(Object... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        final MuPdfTask job = this.task.job;
        Object[] copy = Arrays.copyOf(params, params.length);
        job.getClass();
        Intrinsics.checkNotNullParameter(copy, "params");
        Cookie cookie = job.cookie;
        // A null cookie means an earlier run or cancellation already destroyed it, so the job
        // refuses to start.
        if (cookie == null) {
            throw new IllegalStateException("cookie already destroyed");
        }
        // Cleared before run so a cancel from an earlier run doesn't stop this one.
        job.cancelled = false;
        return job.run(cookie, Arrays.copyOf(copy, copy.length));
    }

    @Override
    public final void onCancelled(Object result) {
        final MuPdfTask job = this.task.job;
        Cookie cookie = job.cookie;
        if (cookie != null) {
            cookie.destroy();
        }
        job.cookie = null;
    }

    @Override
    public final void onPostExecute(Object result) {
        final JobRunner task = this.task;
        // The result is delivered before the cookie is destroyed, so onResult runs while the
        // cookie is still set.
        task.onResult(result);
        final MuPdfTask job = task.job;
        Cookie cookie = job.cookie;
        if (cookie != null) {
            cookie.destroy();
        }
        job.cookie = null;
    }

    @Override
    public final void onPreExecute() {
        final JobRunner task = this.task;
        // Runs before doInBackground, giving the runner its onStart hook ahead of the background
        // work.
        task.onStart();
    }
}
