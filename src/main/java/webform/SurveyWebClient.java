/*
 * Tracks the WebView's load state for the survey form. onPageStarted records each new address on
 * the activity, onReceivedError marks the load as failed, and onPageFinished picks one of two
 * runnables from that mark. Android calls these in that order for a load, so the flag is set
 * before onPageFinished reads it.
 */
package webform;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.pdf.ActionRunnable;
import app.pdf.worker.TaskRunnable;

import com.mivelor.pdf.survey.WebFormActivity;

/**
 * The survey form's web client: it keeps the page shown in the activity's currentUrl, and when a
 * load ends shows the page, or the reload view when the page failed.
 */
public final class SurveyWebClient extends WebViewClient {

    public static int code;

    public final WebFormActivity activity;
    public final WebView webView;
    public boolean hasError;

    public SurveyWebClient(WebFormActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.currentUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors of images, scripts and other subresources are ignored. Only a failure of the page
        // itself sends the finished load down the error path.
        if (request.isForMainFrame()) {
            hasError = true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (hasError) {
            new TaskRunnable(activity, this, webView, 10).run();
        } else {
            new ActionRunnable(1, activity).run();
        }
    }
}
