/*
 * Links the bottom navigation to Home's pager: a newly selected tab moves the pager with a smooth
 * scroll, updates Home's icons, then rebuilds the items.
 */
package listener;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mivelor.pdf.ui.activity.HomeActivity;

/** Home's bottom navigation (kind 7): a tapped tab shows its page and its selected icon. */
public final class TabSelectListener implements AHBottomNavigation.OnTabSelectedListener {
    public final AHBottomNavigation navigation;
    public final int kind;
    public final HomeActivity activity;

    public TabSelectListener(AHBottomNavigation navigation, int kind, HomeActivity activity) {
        this.navigation = navigation;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // A tap on the tab already selected changes nothing, and the method returns true either
        // way.
        if (!wasSelected) {
            ((ViewPager) activity.binding.pager).setCurrentItem(position, true);
            activity.updateNavIcons(position);
            navigation.createItems();
        }
        return true;
    }
}
