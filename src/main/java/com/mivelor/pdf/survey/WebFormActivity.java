/*
 * Shows a web form in a WebView under a title bar. onCreate inflates the layout, checks that the
 * loading panel, reload panel, reload button and WebView all exist, and stores them in an
 * ActivityBinding. onPostCreate then shows the loading panel, hides the WebView and loads the form
 * URL through a SurveyWebClient built with this activity and the WebView. The back key is routed
 * by currentUrl: with no URL a second press is needed to exit, on the form page a dialog asks
 * before leaving, and on any other page the activity closes at once.
 */
package com.mivelor.pdf.survey;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.activity.TitlebarActivity;
import androidx.viewbinding.ViewBindings;
import app.camera.ActivityBinding;
import com.mivelor.pdf.R;
import kotlin.jvm.internal.Intrinsics;
import app.feedback.dialog.DialogAction;
import app.feedback.dialog.FeedbackDialogBuilder;
import app.tasks.MultiTaskLambda;
import views.ViewUtils;
import webform.SurveyWebClient;

public final class WebFormActivity extends TitlebarActivity {

    /**
     * Nothing in this class assigns it beyond the constructor's null; handleBackPress compares it
     * against formUrl with an exact string match, so a URL with any extra query or fragment takes
     * the immediate-finish branch.
     */
    public String currentUrl;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; the starting 0 means
     * the first press always falls outside the 3500 ms window.
     */
    public long lastBackPressTime;
    public final String formUrl;
    public ActivityBinding binding;

    public WebFormActivity() {
        String formId = "YOUR_FORM_ID";
        this.formUrl = "https://docs.google.com/forms/d/e/" + formId + "/viewform";
        this.currentUrl = null;
        this.lastBackPressTime = 0L;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_survey_webform, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception at the end names exactly that view.
        int missingId = R.id.survey_webform_loading;
        LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(view, R.id.survey_webform_loading);
        if (loading != null) {
            missingId = R.id.survey_webform_reload;
            LinearLayout reload = (LinearLayout) ViewBindings.findChildViewById(view, R.id.survey_webform_reload);
            if (reload != null) {
                missingId = R.id.survey_webform_reload_button;
                LinearLayout reloadButton = (LinearLayout) ViewBindings.findChildViewById(view,
                        R.id.survey_webform_reload_button);
                if (reloadButton != null) {
                    missingId = R.id.survey_webform_webview;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.survey_webform_webview);
                    if (webView != null) {
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        ActivityBinding b = new ActivityBinding(root, loading, reload, reloadButton, webView, 11);
                        setContentView(root);
                        binding = b;

                        setupTitlebar((LinearLayoutCompat) b.root, R.string.survey_webform_title);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // binding.first and binding.fourth are the loading panel and the WebView, following the
        // order they were passed to the ActivityBinding constructor.
        LinearLayout loading = (LinearLayout) binding.first;
        ViewUtils.show(loading);

        WebView webView = (WebView) binding.fourth;
        ViewUtils.hide(webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        SurveyWebClient client = new SurveyWebClient(this, webView);
        webView.setWebViewClient(client);

        webView.loadUrl(formUrl);
    }

    @Override
    public final void handleBackPress() {
        String url = currentUrl;
        if (url == null) {
            // Example: a press at 10,000 ms with lastBackPressTime 0 shows the toast and records
            // 10,000; a press at 12,000 ms is within 3500 ms and finishes, while one at 14,000 ms
            // shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 3500L) {
                Toast toast = Toast.makeText(
                        this,
                        getString(R.string.toast_double_press_to_exit),
                        Toast.LENGTH_SHORT);
                toast.show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else if (Intrinsics.areEqual(url, formUrl)) {
            // Ask for confirmation before leaving the form page
            FeedbackDialogBuilder dialog = new FeedbackDialogBuilder(this);
            dialog.titleRes = R.string.survey_abandon_dialog_title;
            dialog.messageRes = R.string.survey_abandon_dialog_message;

            dialog.positiveTextRes = R.string.survey_button_stay;
            dialog.submitAction = DialogAction.SURVEY_STAY;
            dialog.negativeTextRes = R.string.survey_button_leave;
            dialog.cancelAction = new MultiTaskLambda(10, this);
            dialog.show();

        } else {
            finish();
        }
    }
}
