/*
 * Checks the survey form's WebView states: a loading view at first, a reload panel after a failed
 * load, the form itself after a good one, and how back behaves. The WebView here fetches nothing.
 * So load plays the engine's callbacks to the client that the activity set, in the order a real
 * page load calls them.
 */
package com.mivelor.pdf.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivelor.pdf.R;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The survey form loads in its WebView, shows the failure with reload when the page can't be
 * had (no network here), and back on the form asks before leaving. Robolectric's WebView loads
 * nothing, so the test plays the engine's callbacks to the form's client.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFormActivityTest {

    /** What the engine tells the client about a load of the url that ends, failed or not. */
    private static void load(WebView webView, String url, boolean failed) {
        // The client is the one the activity registered on the WebView, read back through the
        // shadow.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The dynamic proxy answers every call with whether the method is isForMainFrame. So the
        // request counts as a main-frame request, and the error is treated as the page's own
        // failure.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(WebFormActivityTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame"));
        // The error comes between onPageStarted and onPageFinished, so by the time finished runs,
        // the client already knows the load failed.
        client.onPageStarted(webView, url, null);
        if (failed) {
            client.onReceivedError(webView, mainFrame, null);
        }
        client.onPageFinished(webView, url);
    }

    @Test
    public void formLoadsThenShowsTheFailureAndReloadRetries() {
        // Right after setup the loading view shows, the WebView is hidden, and formUrl is the URL
        // last asked for.
        WebFormActivity form = Robolectric.buildActivity(WebFormActivity.class).setup().get();
        WebView webView = form.findViewById(R.id.survey_webform_webview);
        assertEquals(View.VISIBLE, form.findViewById(R.id.survey_webform_loading).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(form.formUrl, shadowOf(webView).getLastLoadedUrl());

        // A failed load hides the loading view and shows the reload panel.
        load(webView, form.formUrl, true);
        assertEquals(View.GONE, form.findViewById(R.id.survey_webform_loading).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.survey_webform_reload).getVisibility());

        // Reload brings back the loading view and hides the panel. The following good load then
        // reveals the WebView.
        form.findViewById(R.id.survey_webform_reload_button).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.survey_webform_loading).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.survey_webform_reload).getVisibility());
        load(webView, form.formUrl, false);
        assertEquals(View.GONE, form.findViewById(R.id.survey_webform_loading).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The form has the screen: the reload view the success path shows takes no room over it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, form.findViewById(R.id.survey_webform_reload).getHeight());
    }

    @Test
    public void backAsksOnTheFormPageOnlyAndLeaveCloses() {
        WebFormActivity form = Robolectric.buildActivity(WebFormActivity.class).setup().get();
        // While the form page is still loading, back shows the double-press toast and does not
        // finish the activity.
        form.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(form.getString(R.string.toast_double_press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // After a failed load, back opens a dialog. Its positive button only dismisses the dialog;
        // its negative button finishes the activity.
        load(form.findViewById(R.id.survey_webform_webview), form.formUrl, true);
        form.getOnBackPressedDispatcher().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(ask.isShowing());
        assertFalse(form.isFinishing());

        form.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
        assertTrue(form.isFinishing());
    }
}
