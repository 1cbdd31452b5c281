/*
 * Drives the launcher through StartScreen.Session, checking the splash at 1.2 s and Home after a
 * further 6 s. The interstitial is asserted not ready, so the splash moves on after its own wait.
 * Session stacks Home over the splash, so the splash object is still there to be checked for
 * finishing. The tabs are checked both by the navigation's item count and by the label texts
 * actually shown.
 */
package com.mivelor.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mivelor.pdf.ui.activity.HomeActivity;
import com.mivelor.pdf.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import util.AppUtils;

/**
 * The launcher's splash shows the logo and the app name, asks for an interstitial and
 * waits with its spinner, then, none filling, hands over to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToHomeWithItsHeaderAndBothTabs() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher to an explicit component, which Session's launch needs.
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        StartScreen.Session session = new StartScreen.Session(intent);

        session.advance(1200);
        SplashActivity splash = (SplashActivity) session.top();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_logo).getVisibility());
        TextView appName = splash.findViewById(R.id.splash_app_name);
        assertEquals("PDF Reader", appName.getText().toString());
        assertEquals(View.VISIBLE, appName.getVisibility());
        // The ad request is seen only as a log line under AppUtils.TAG.
        assertTrue(ShadowLog.getLogsForTag(AppUtils.TAG).stream().anyMatch(l -> l.msg.startsWith("audience_interstitial loading from")));
        assertFalse(splash.adManager.adLoader.ad.isReady());
        assertEquals(View.VISIBLE, splash.binding.spinIcon.getVisibility());

        // 6000 ms more, 7.2 s in all, is past the splash's wait, so Home is on top.
        session.advance(6000);
        HomeActivity home = (HomeActivity) session.top();
        assertTrue(splash.isFinishing());
        for (int id : new int[] {R.id.home_about_button, R.id.home_search_button, R.id.home_scanner_button}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        AHBottomNavigation navigation = home.findViewById(R.id.home_navigation);
        // Exactly two items, and texts() confirms that both labels are visible.
        assertEquals(2, navigation.items.size());
        assertTrue(StartScreen.texts(navigation).containsAll(java.util.Arrays.asList("Recent", "Files")));
        // The pager holds one page per tab.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_pager)).getAdapter().getCount());
    }
}
