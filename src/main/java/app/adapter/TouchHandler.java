/*
 * Touch listener with two behaviours chosen by mode. Mode 0 toggles a ZoomUpdateListener's popup
 * on each finger lift and never consumes the event. Other modes record the lift point on a
 * PopupMenu and turn the lift into a click.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.popup.PopupMenu;
import kotlin.jvm.internal.Intrinsics;

public final class TouchHandler implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public TouchHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override 
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        switch (this.mode) {
            case 0:
                ZoomUpdateListener updateListener = (ZoomUpdateListener) this.target;
                updateListener.getClass();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - updateListener.lastPopupTime;
                    // popupDirty is cleared before togglePopup when more than 300 ms have passed
                    // since the last toggle, or when the clock went backwards. For example, 120 ms
                    // keeps it set and 450 ms clears it.
                    if (elapsed < 0 || elapsed > 300) {
                        updateListener.popupDirty = false;
                    }
                    updateListener.togglePopup();
                    updateListener.popupDirty = true;
                    updateListener.lastPopupTime = System.currentTimeMillis();
                }
                // Returning false lets the view's own touch handling still receive the event.
                return false;
            default:
                PopupMenu popupMenu = (PopupMenu) this.target;
                Intrinsics.checkNotNullParameter(popupMenu, "this$0");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The coordinates are in the touched view's frame and are stored before
                    // performClick runs.
                    popupMenu.offsetX = event.getX();
                    popupMenu.offsetY = event.getY();
                    view.performClick();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
    
}
