/*
 * Cancel handler shared by two dialogs, with mode choosing how owner is read. For mode 0 the owner
 * is a PasswordDialog: if it has a host, cancelling logs a file-open-failure event and an
 * ABANDON_PASSWORD action, then finishes the host's activity. For any other mode the owner is a
 * FeedbackDialogBuilder, and cancelling just runs its dismissAction.
 */
package app.reader.settings;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import app.feedback.dialog.FeedbackDialogBuilder;

import password.PasswordDialog;

import reader.OpenFailureLogger;
import reader.OrientationApplier;
import reader.ReaderAction;

import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Must match the owner's type, since onCancel casts owner by mode; a mismatch throws
     * ClassCastException there.
     */
    public final int mode;
    public final Object owner;

    public CancelListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int currentMode = this.mode;
        Object source = this.owner;
        switch (currentMode) {
            case 0:
                PasswordDialog passwordDialog = (PasswordDialog) source;
                Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
                OrientationApplier readerHost = passwordDialog.host;
                // With no host attached, cancelling the password dialog does nothing: no events
                // are logged and no activity is finished.
                if (readerHost != null) {
                    FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                    Analytics.logEvent(AnalyticsEvent.CTA_FILE_OPEN_FAILURE, OpenFailureLogger.abandonPassword);
                    AppUtils.logAction(ReaderAction.ABANDON_PASSWORD);
                    // Finishing the activity is the last step, taken only after both events have
                    // been logged.
                    readerHost.activity.finish();
                    return;
                }
                return;
            default:
                FeedbackDialogBuilder feedbackDialogBuilder = (FeedbackDialogBuilder) source;
                Intrinsics.checkNotNullParameter(feedbackDialogBuilder, "this$0");
                feedbackDialogBuilder.dismissAction.invoke();
                return;
        }
    }
}
