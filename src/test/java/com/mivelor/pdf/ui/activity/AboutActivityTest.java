/*
 * Starts the app at Home, opens About from Home's button, and checks the version label and the
 * privacy entry. Clicking privacy must start a view intent for an https address.
 */
package com.mivelor.pdf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's about button opens About, which shows the app's version and opens the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionAndItsPrivacyLinkOpensABrowser() throws Exception {
        StartScreen.Session session = new StartScreen.Session(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // 300 ms of session time lets each newly started activity come up before it is used.
        session.advance(300);
        session.top().findViewById(R.id.home_about_button).performClick();
        session.advance(300);

        AboutActivity about = (AboutActivity) session.top();
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_privacy).performClick();
        // The shadow records the intent instead of launching a browser, so only its action and URI
        // scheme are checked.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }
}
