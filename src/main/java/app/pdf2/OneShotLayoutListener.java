package app.pdf2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.function.Callback;

/**
 * Runs the callback once, on the first global layout. Both mode values behave the same.
 */
public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final Callback callback;
    public final View view;

    public OneShotLayoutListener(Callback callback, View view, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (mode == 0) {
            // The listener is removed before invoking, so a layout caused by the callback cannot
            // trigger it again.
            view.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
            callback.invoke();
        }else {
            view.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
            callback.invoke();
        }
    }
}
