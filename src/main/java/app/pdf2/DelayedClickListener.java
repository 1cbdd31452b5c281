package app.pdf2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.function.Callback;
import app.listener.ViewEnableTask;
import app.menu.MenuClickAction;
import app.runner.CallbackRunner;

public final class DelayedClickListener implements View.OnClickListener {
    
    public final View view;

    public final long delayMillis;

    public final Callback callback;

    public DelayedClickListener(
            LinearLayoutCompat view,
            long delayMillis,
            MenuClickAction callback) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        View view2 = this.view;
        final Callback callback = this.callback;
        // A disabled view gets no further clicks. ViewEnableTask is scheduled after a fixed 320
        // ms, independent of delayMillis.
        view2.setEnabled(false);
        UiScheduler.runDelayed(320L, new ViewEnableTask(view2, 1));
        // The callback is timed separately, so it may run before or after the 320 ms step.
        UiScheduler.runDelayed(delayMillis, new CallbackRunner(1, callback));
    }

}
