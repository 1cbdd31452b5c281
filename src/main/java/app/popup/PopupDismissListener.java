/*
 * Forwards the popup window's dismissal to the owning PopupMenu's onDismiss callback.
 */
package app.popup;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenu menu;

    public PopupDismissListener(PopupMenu popupMenu) {
        this.menu = popupMenu;
    }

    @Override
    public final void onDismiss() {
        PopupMenu popupMenu = this.menu;
        // Fails fast if the menu reference is null, before its callback is invoked.
        Intrinsics.checkNotNullParameter(popupMenu, "this$0");
        popupMenu.onDismiss.invoke();
    }
}
