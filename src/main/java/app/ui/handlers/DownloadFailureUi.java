/*
 * Switches the splash screen's download dialog from its in-progress view to its failure view. It
 * wires the cancel button to close the activity and the retry button to download the same uri
 * again. It then clears the activity's downloading flag, stores that the user hit an issue,
 * notifies the app holder and disables the rating prompt.
 */
package app.ui.handlers;

import android.net.Uri;
import android.widget.LinearLayout;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.ui.activity.SplashActivity;

import core.AppHolder;

import download.DownloadDialogBinding;

import app.rating.RatingSettings;

import util.Helpers;

import kotlin.jvm.internal.Intrinsics;

import views.ViewUtils;

public final class DownloadFailureUi {
    public final SplashActivity activity;
    public final Uri uri;

    public DownloadFailureUi(SplashActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * Shows the download failure UI and records that the user ran into an issue.
     */
    public final void showDownloadFailure() {
        SplashActivity activity = this.activity;
        DownloadDialogBinding binding = activity.downloadDialog;
        // The binding is read again before each view lookup; if the download dialog was never set
        // up, the first access throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("download");
            throw null;
        }
        LinearLayout downloadDialogFailureLayout = (LinearLayout) binding.failureLayout;
        Intrinsics.checkNotNullExpressionValue(downloadDialogFailureLayout, "downloadDialogFailureLayout");
        // The failure layout is shown before the ongoing layout is hidden.
        ViewUtils.show(downloadDialogFailureLayout);
        DownloadDialogBinding binding2 = activity.downloadDialog;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("download");
            throw null;
        }
        LinearLayout downloadDialogOngoingLayout = (LinearLayout) binding2.ongoingLayout;
        Intrinsics.checkNotNullExpressionValue(downloadDialogOngoingLayout, "downloadDialogOngoingLayout");
        ViewUtils.hide(downloadDialogOngoingLayout);
        DownloadDialogBinding binding3 = activity.downloadDialog;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("download");
            throw null;
        }
        LinearLayout downloadDialogCancelError = (LinearLayout) binding3.cancelError;
        Intrinsics.checkNotNullExpressionValue(downloadDialogCancelError, "downloadDialogCancelError");
        // Cancel runs SplashActionRunnable kind 2, which finishes the activity.
        ViewUtils.onClick(downloadDialogCancelError, new SplashActionRunnable(activity, 2));
        DownloadDialogBinding binding4 = activity.downloadDialog;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("download");
            throw null;
        }
        LinearLayout downloadDialogRetry = (LinearLayout) binding4.retry;
        Intrinsics.checkNotNullExpressionValue(downloadDialogRetry, "downloadDialogRetry");
        // Retry runs SplashUriLoader kind 0, which calls startDownload with the same uri this
        // object holds.
        ViewUtils.onClick(downloadDialogRetry, new SplashUriLoader(activity, uri, 0));
        activity.downloading = false;
        // The issue is stored as a boolean preference and is also reported to the app holder, and
        // then rating prompts are turned off.
        Helpers.putBooleanPref("user_encounter_issue", true);
        AppHolder appConfig = ReaderApp.appConfig;
        AppHolder.onUserIssue();
        RatingSettings.disableRatingPrompt();
    }
}
