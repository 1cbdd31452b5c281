/*
 * Builds a focusable popup window that lists ActionItem rows beside an anchor view and shows it on
 * demand. The constructor inflates one row per item, colours it by the item's flags, wires its
 * click to a SafeClickListener and records the widest measured width. After layout, a kind-0
 * ClickHandler uses that width and the row count to insert dividers between rows. The anchor gets
 * touch and click listeners built with this menu. show places the window left of the anchor by
 * maxWidth and then runs onShow, and window dismissal runs onDismiss.
 */
package app.popup;

import kotlin.math.MathKt;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivelor.lib.common.ui.typeface.MediumTextView;
import com.mivelor.pdf.R;

import java.util.LinkedHashMap;
import java.util.List;

import app.adapter.TouchHandler;
import app.listener.SafeClickListener;
import app.binding.FolderCounts;
import app.ui.AppThemeMode;
import app.ui.ScreenUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import provider.AppContextProvider;
import config.ConfigManager;
import views.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class PopupMenu {
    public final List items;
    public final View anchor;
    public final Function0 onDismiss;
    public final Function0 onShow;
    public final int margin;
    /**
     * Maps each item title to its row view in insertion order. A repeated title replaces the
     * earlier entry here, although both rows stay in the menu.
     */
    public final LinkedHashMap viewsByName;
    public final PopupWindow window;
    /**
     * Widest measured width of the menu so far, in pixels. It starts at 0 and sets both the
     * divider width and the popup's horizontal position.
     */
    public int maxWidth;
    public boolean touched;
    /**
     * Added to the anchor's window coordinates in show; both offsets start at 0.
     */
    public float offsetX;
    public float offsetY;

    public PopupMenu(Context context, List items, View anchor, Integer colorRes, Function0 onDismiss, Function0 onShow) {
        this.items = items;
        this.anchor = anchor;
        this.onDismiss = onDismiss;
        this.onShow = onShow;
        // getDimension returns a float in pixels, which is truncated to int here.
        this.margin = (int) context.getResources().getDimension(R.dimen.default_margin);

        this.viewsByName = new LinkedHashMap();

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.inflate_popup_menu, null, false);

        LinearLayout holder = ViewBindings.findChildViewById(contentView, R.id.holder);
        // The layout must contain the holder view; otherwise construction fails and names the
        // missing id.
        if (holder == null) {
            throw new NullPointerException("Missing required view with ID: " + contentView.getResources().getResourceName(R.id.holder));
        }
        LinearLayout rootLayout = (LinearLayout) contentView;
        FolderCounts binding = new FolderCounts(rootLayout, holder);

        // true makes the window focusable.
        this.window = new PopupWindow(rootLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.window.setOnDismissListener(new PopupDismissListener(this));

        if (colorRes != null) {
            holder.setBackgroundColor(ScreenUtils.getColor(context, colorRes.intValue()));
        }

        // Clears any existing children so that only item rows, and later the dividers, are
        // present.
        holder.removeAllViews();
        // Counts the added rows. The after-layout divider pass reads this count, so it is held in
        // a mutable reference rather than a local int.
        Ref.IntRef count = new Ref.IntRef();

        for (ActionItem item : (List<ActionItem>) items) {
            View itemView = inflater.inflate(R.layout.inflate_popup_action, null, false);
            ImageView icon = ViewBindings.findChildViewById(itemView, R.id.icon);
            if (icon != null) {
                MediumTextView name = ViewBindings.findChildViewById(itemView, R.id.name);
                if (name != null) {
                    LinearLayout root = (LinearLayout) itemView;
                    name.setText(item.title);

                    int iconRes = item.icon;
                    if (iconRes != 0) {
                        ViewUtils.show(icon);
                        icon.setImageResource(iconRes);
                    } else {
                        ViewUtils.hide(icon);
                    }

                    TypedValue tv = new TypedValue();
                    // Resolves the theme's selectable background so rows show touch feedback.
                    root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
                    root.setBackgroundResource(tv.resourceId);

                    root.setOnClickListener(new SafeClickListener(this, 2, item));

                    // Reading the static field makes sure the config class is initialized first.
                    ConfigManager config = ConfigManager.INSTANCE;
                    ConfigManager theme = AppContextProvider.getConfig();
                    int color;
                    // Highlight takes precedence over disabled, so an item with both flags still
                    // gets the accent colour.
                    if (item.highlight) {
                        color = theme.accentColor;
                    } else if (item.disabled) {
                        color = theme.getColor(AppThemeMode.LIGHT);
                    } else {
                        color = theme.getColor(AppThemeMode.DARK);
                    }

                    ViewUtils.setTextColorRes(name, color);
                    ViewUtils.setImageTint(icon, color);

                    binding.holder.addView(root);
                    count.element++;
                    viewsByName.put(item.title, root);

                    View menuView = binding.root;
                    // Measuring with 0 for both specs (unspecified) gives the natural size of the
                    // whole menu with the rows added so far.
                    menuView.measure(0, 0);
                    maxWidth = Math.max(maxWidth, menuView.getMeasuredWidth());
                    continue;
                }
            }
            // Reached only when a row layout lacks the icon or the name; the message names
            // whichever id was not found.
            throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(icon != null ? R.id.name : R.id.icon));
        }

        anchor.setOnTouchListener(new TouchHandler(1, this));
        anchor.setOnClickListener(new com.google.android.material.datepicker.ShowPopupOnClick(4, this));
        LinearLayout rootHolder = binding.root;
        rootHolder.getClass();
        // Dividers need maxWidth, which is final only after every row has been measured, so they
        // are added once the root has been laid out.
        ViewUtils.afterLayout(rootHolder, new ClickHandler(count, context, binding, this, 0));
    }

    public final void show() {
        PopupWindow popupWindow = this.window;
        // A call while the popup is already visible does nothing, so onShow runs once per showing.
        if (popupWindow.isShowing()) {
            return;
        }
        int[] location = new int[2];
        View anchor = this.anchor;
        anchor.getLocationInWindow(location);
        // Puts the popup's left edge maxWidth pixels left of the anchor: with the anchor at x=600,
        // offsetX 20.4 and maxWidth 300, x is 600+20-300=320.
        int x = location[0] + MathKt.roundToInt(this.offsetX) - maxWidth;
        int y = location[1] + MathKt.roundToInt(this.offsetY);
        // x and y place the popup's top-left corner.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        onShow.invoke();
    }
}
