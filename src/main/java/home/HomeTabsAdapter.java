/*
 * Pages come straight from the public fragments list, so callers fill it before the pager asks;
 * getCount and getItem both read it live.
 */
package home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** Home's pages, one fragment per tab, in the order of HomeActivity.tabs. */
public final class HomeTabsAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public HomeTabsAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the shown page reaches the resumed state; the others stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the end of the list throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
