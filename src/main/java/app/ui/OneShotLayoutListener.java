/*
 * Global layout listener that unregisters itself on the first layout pass and then runs its
 * callback, so the callback fires once. Both mode values behave the same.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final Function0 callback;
    public final View view;

    public OneShotLayoutListener(Function0 callback, View view, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before invoking, so a layout that the callback triggers does not
        // reach this listener again.
        if (mode == 0) {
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
