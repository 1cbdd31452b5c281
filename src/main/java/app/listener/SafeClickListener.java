/*
 * Click listener that guards actions against rapid repeated taps, with behaviour chosen by mode.
 * Modes 0 and 1 disable the target view, run the callback at once, and schedule a ViewEnableTask
 * 320 ms later, through Logger or ScreenUtils, to enable the view again. Any other mode schedules
 * a PopupMenu action 320 ms later and uses the touched flag so it is scheduled only once.
 */
package app.listener;

import android.view.View;

import app.camera.Logger;
import kotlin.jvm.functions.Function0;
import app.ui.ScreenUtils;
import app.popup.ActionItem;
import app.popup.PopupMenu;
import kotlin.jvm.internal.Intrinsics;
import app.task.ActionTask;

public final class SafeClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    public final int mode;

    public SafeClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                View view2 = (View) this.target;
                Function0 callback = (Function0) this.extra;
                Intrinsics.checkNotNullParameter(view2, "$this_setOnSafeClickListener");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // The view is disabled before the callback runs, so the view drops any tap that
                // arrives during the callback or the 320 ms window.
                view2.setEnabled(false);
                Logger.runDelayed(320L, new ViewEnableTask(view2, 0));
                callback.invoke();
                return;
            case 1:
                View view3 = (View) this.target;
                Function0 callback2 = (Function0) this.extra;
                Intrinsics.checkNotNullParameter(view3, "$this_setOnSafeClickListener");
                Intrinsics.checkNotNullParameter(callback2, "$callback");
                view3.setEnabled(false);
                ScreenUtils.runDelayed(320L, new ViewEnableTask(view3, 1));
                callback2.invoke();
                return;
            default:
                PopupMenu popupMenu = (PopupMenu) this.target;
                ActionItem actionItem = (ActionItem) this.extra;
                Intrinsics.checkNotNullParameter(popupMenu, "this$0");
                Intrinsics.checkNotNullParameter(actionItem, "$config");
                // Only the first click schedules the action. Later clicks are ignored while
                // touched stays true, and nothing here resets it.
                if (!popupMenu.touched) {
                    popupMenu.touched = true;
                    ScreenUtils.runDelayed(320L, new ActionTask(popupMenu, 4, actionItem));
                }
                return;
        }
    }
    
}
