/*
 * Serves both the empty-list screen and popup menus from one holder. bind() fills the view fields
 * from an inflated layout. The menu path collects ActionItem rows in items, in the order addItem
 * is called, and build() hands them with actionView to PopupMenu. The two paths share no fields,
 * so a bundle from bind() has an empty item list and no anchor.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.popup.ActionItem;
import app.popup.PopupMenu;
import app.popup.UnitCallback;

import com.mivelor.pdf.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Two uses under one name. bind() gives the views of the shared empty-list include (image,
 * title, message, button and its text). The constructor starts a popup menu builder: actionView
 * is the anchor the menu opens from, addItem adds a row, build() makes the PopupMenu.
 */
public final class ViewBundle {
    public final Context context;
    public final ArrayList<ActionItem> items = new ArrayList<>();
    public View actionView;
    public ImageView image;
    public TextView title;
    public TextView message;
    public TextView buttonText;
    public View emptyListButton;

    /** mask stands for the parameters left at their defaults. */
    public ViewBundle(Context context, int mask) {
        // mask is not read; only the context is kept, for build().
        this.context = context;
    }

    public static ViewBundle bind(View root) {
        ViewBundle bundle = new ViewBundle(root.getContext(), 0);
        bundle.image = root.findViewById(R.id.empty_list_banner);
        bundle.title = root.findViewById(R.id.empty_list_title);
        bundle.message = root.findViewById(R.id.empty_list_message);
        bundle.emptyListButton = root.findViewById(R.id.empty_list_button);
        bundle.buttonText = root.findViewById(R.id.empty_list_button_text);
        return bundle;
    }

    /** mask stands for the parameters left at their defaults. */
    public static void addItem(ViewBundle bundle, String title, int icon, Function0 callback, boolean highlight,
            boolean disabled, int mask) {
        // Rows keep insertion order, and adding the same title twice gives two rows; the mask is
        // not read.
        bundle.items.add(new ActionItem(title, icon, highlight, disabled, callback));
    }

    /** The menu, opened by a tap on actionView. */
    public final PopupMenu build() {
        // actionView must be set before this call, since its value at this moment is what the menu
        // gets.
        return new PopupMenu(context, items, actionView, null, UnitCallback.DEFAULT, UnitCallback.DEFAULT);
    }
}
