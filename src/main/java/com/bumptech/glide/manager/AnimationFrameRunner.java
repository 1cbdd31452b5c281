/*
 * Coalesces requests: however many times post is called before the next frame, task runs once, on
 * the UI thread, at that frame.
 */
package com.bumptech.glide.manager;

import android.view.View;

/**
 * Runs the task on the poster's next animation frame; prods while one is pending run it once.
 */
public final class AnimationFrameRunner {

    public final View poster;
    public final Runnable task;
    public boolean pending;

    public AnimationFrameRunner(View poster, Runnable task) {
        this.poster = poster;
        this.task = task;
    }

    public final void post() {
        if (pending) {
            return;
        }
        pending = true;
        poster.postOnAnimation(() -> {
            // pending is cleared before task runs, so a post made by task itself schedules another
            // frame.
            pending = false;
            task.run();
        });
    }
}
