/*
 * Click listener that disables its stored view, schedules a ViewEnableTask for it after 320 ms and
 * runs the callback after delayMillis.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.functions.Function0;
import app.listener.ViewEnableTask;

public final class DelayedClickListener implements View.OnClickListener {
    
    public final View view;

    public final long delayMillis;

    public final Function0 callback;

    public DelayedClickListener(
            LinearLayoutCompat view,
            long delayMillis,
            Function0 callback) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        View target = this.view;
        final Function0 callback = this.callback;
        // The view disabled here is the one given at construction, not the clicked one; a disabled
        // view receives no clicks until it is enabled again.
        target.setEnabled(false);
        ScreenUtils.runDelayed(320L, new ViewEnableTask(target, 1));
        ScreenUtils.runDelayed(delayMillis, callback);
    }

}
