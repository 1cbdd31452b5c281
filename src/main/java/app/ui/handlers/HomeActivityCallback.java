/*
 * Listens to the Home pager and, when a page is selected, moves the bottom navigation to the same
 * index and refreshes its icons; the scroll callbacks are left empty.
 */
package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import com.mivelor.pdf.ui.activity.HomeActivity;

/**
 * Keeps Home's bottom navigation on the page the pager shows, also when the user swipes.
 */
public final class HomeActivityCallback implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AHBottomNavigation navigation = (AHBottomNavigation) activity.binding.navigation;
        // The index check makes selecting the page the bar already shows do nothing.
        if (navigation.getCurrentItem() != position) {
            navigation.setCurrentItem(position);
            // Icons are updated for the new position before createItems rebuilds the bar's items.
            activity.updateNavIcons(position);
            navigation.createItems();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
