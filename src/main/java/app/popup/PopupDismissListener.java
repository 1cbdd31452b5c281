package app.popup;

import android.widget.PopupWindow;

import o5.s5_2;

/**
 * Forwards the popup window's dismissal to the menu's onDismiss callback.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenu menu;

    public PopupDismissListener(PopupMenu popupMenu) {
        this.menu = popupMenu;
    }

    @Override
    public final void onDismiss() {
        PopupMenu popupMenu = this.menu;
        s5_2.j(popupMenu, "this$0");
        popupMenu.onDismiss.invoke();
    }
}
