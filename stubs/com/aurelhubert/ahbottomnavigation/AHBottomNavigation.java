// Stand-in for AHBottomNavigation (not served): a row of tabs, each an icon over its title, with
// the members the app calls. A tap selects the tab and tells the listener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bottomnav.NavItem;
import bottomnav.TitleState;

import java.util.ArrayList;

public class AHBottomNavigation extends LinearLayout {

    /** Told when a tab is tapped; wasSelected says it was already the current one. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public final ArrayList<NavItem> items = new ArrayList<>();
    /** Title sizes in pixels of the selected (T) and the other (S) tabs. */
    public float T;
    public float S;
    private int currentItem;
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF888888;
    private boolean forceTint;
    private Typeface titleTypeface;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        T = S = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    /** Builds the tab views anew from the items and the current style. */
    public void createItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            NavItem item = items.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.drawableRes);
            if (forceTint) {
                icon.setImageTintList(ColorStateList.valueOf(color));
            }
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(item.titleRes);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? T : S);
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the tab and tells the listener, as a tap does. */
    public void setCurrentItem(int position) {
        // The tab is selected and redrawn before the listener hears of it, and its return value is
        // ignored; in AHBottomNavigation a false return cancels the selection.
        boolean wasSelected = position == currentItem;
        currentItem = position;
        createItems();
        if (listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
    }

    /** Titles always show here. */
    public void setTitleState(TitleState titleState) {
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
    }

    /** The bar never hides on scroll here. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    /** The bar never draws under the system navigation bar here. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    /** Tabs are never tinted with their own colours here. */
    public void setColored(boolean colored) {
    }
}
