package com.bumptech.glide.manager;

import android.view.View;

/**
 * Runs the task on the poster's next animation frame; prods while one is pending run it once.
 */
public final class r_2 {

    public final View poster;
    public final Runnable task;
    public boolean pending;

    public r_2(View poster, Runnable task) {
        this.poster = poster;
        this.task = task;
    }

    public final void j() {
        if (pending) {
            return;
        }
        pending = true;
        poster.postOnAnimation(() -> {
            pending = false;
            task.run();
        });
    }
}
