/*
 * An immutable holder of the home screen's main views, set once by the constructor; kind is stored
 * alongside them and not read here.
 */
package binding;

import android.view.View;

/** The views of activity_home: root, permission sheet holder, divider, navigation, pager. */
public final class HomeBinding {
    public final View root;
    public final View bottomDialog;
    public final View divider;
    public final View navigation;
    public final View pager;
    public final int kind;

    /**
     * Views are given in field order, all typed as plain View.
     */
    public HomeBinding(View root, View bottomDialog, View divider, View navigation, View pager, int kind) {
        this.root = root;
        this.bottomDialog = bottomDialog;
        this.divider = divider;
        this.navigation = navigation;
        this.pager = pager;
        this.kind = kind;
    }
}
