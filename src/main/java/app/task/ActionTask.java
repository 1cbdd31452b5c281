/*
 * One object that is both a Runnable and a Kotlin no-argument function, with kind choosing among
 * thirteen unrelated actions. What target and extra hold changes per kind, and each branch casts
 * them, so a task built with the wrong pair throws ClassCastException only when it runs. run()
 * delegates to invoke(), which lets the same task be posted to a Handler or called from Kotlin.
 */
package app.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.artifex.mupdf.fitz.Link;
import app.files.PdfFiles;
import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import java.io.File;

import ads.audience.AudienceAd;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.feedback.sync.FeedbackRepository;
import app.feedback.sync.NoOpLambda;
import app.feedback.dialog.FeedbackAction;
import app.feedback.dialog.FeedbackEventLogger;
import app.feedback.conversation.BottomActionBar;
import app.popup.ActionItem;
import app.popup.PopupMenu;
import app.rating.RatingSettings;
import app.ui.handlers.HomeActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import scanner.ui.FilterPager;
import scanner.ui.ScrollDirection;

/**
 * One deferred action per kind, run as a callback or a Runnable; target and extra are what the
 * kind works on.
 */
public final class ActionTask extends Lambda implements Function0, Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ActionTask(Object target, int kind, Object extra) {
        super(0);
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    /**
     * Hands the callback a null result on the main thread.
     */
    public static void post(Function1 callback) {
        // Builds a kind 0 task with a null extra; Handler.post queues it on the main looper, so
        // the callback runs later on the main thread even when post is called there.
        new Handler(Looper.getMainLooper()).post(new ActionTask(callback, 0, null));
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Passes extra straight to the callback, null when the task was built by post.
            case 0:
                ((Function1) this.target).invoke(this.extra);
                break;
            // Loads the ad once the ad manager is initialized.
            case 2:
                ((AudienceAd) this.target).loadAd((Context) this.extra);
                break;
            // Target is the file to share and extra the reader activity it is shared from.
            case 14:
                PdfFiles.share((PdfFile) this.target, (ReaderActivity) this.extra);
                break;
            // Feedback: an uploaded attachment's address goes to the callback.
            case 5:
                ((Function1) this.target).invoke(String.valueOf(this.extra));
                // String.valueOf above gives the callback the text "null" rather than a null value
                // when extra is null.
                break;
            // Feedback: uploads an attachment; the callback gets its address, or null.
            case 6:
                // Here target is the file and extra the callback, the reverse of kinds 0 and 5.
                FeedbackRepository.uploadAttachment((File) this.target, (Function1) this.extra);
                break;
            // Feedback: stores the second welcome message.
            case 7:
                ((FeedbackRepository) this.target).submit((Feedback) this.extra, NoOpLambda.NO_OP);
                break;
            // Feedback: the bar's input goes back to its collapsed layout, then the callback runs.
            case 8:
                ((BottomActionBar) this.target).restoreEditLayout((Function0) this.extra);
                break;
            // Feedback: sends the typed text.
            case 10:
                ((BottomActionBar) this.extra).send((CharSequence) this.target);
                // Unlike kind 8, the bar is in extra and the text in target.
                break;
            // Rating: opens the rating dialog for Home.
            case 19:
                RatingSettings.showDialog((Activity) this.target, (HomeActionHandler) this.extra);
                break;
            // Popup menu: closes the menu, then runs the tapped row's callback.
            case 4:
                ((PopupMenu) this.target).window.dismiss();
                ((PopupMenu) this.target).touched = false;
                ((ActionItem) this.extra).callback.invoke();
                // The window is dismissed and touched cleared before the row's callback runs.
                break;
            // Scanner: an arrow of the filter strip brings the next tile past that edge into view.
            case 17: {
                // Worked: with tiles 3 to 6 visible, PREV scrolls to 2 and any other direction to
                // 7.
                FilterPager pager = (FilterPager) this.extra;
                pager.scrollTo(this.target == ScrollDirection.PREV
                        ? pager.layoutManager.findFirstVisibleItemPosition() - 1
                        : pager.layoutManager.findLastVisibleItemPosition() + 1);
                break;
            }
            // Reader: opens an external link of the page in the app that handles its address.
            case 13:
                // The link's uri goes unchanged into an ACTION_VIEW intent; only
                // ActivityNotFoundException is caught, so other failures propagate.
                try {
                    ((ReaderActivity) this.extra).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(((Link) this.target).uri)));
                } catch (ActivityNotFoundException e) {
                    // no app on the device opens this address
                }
                break;
            // Exit survey: cancel closes the dialog and hands CANCEL to Home's handler, which finishes Home.
            case 22:
                ((Dialog) this.target).dismiss();
                // The dialog is dismissed and the event logged before the handler call, so both
                // happen even if the handler throws.
                Analytics.logEvent(AnalyticsEvent.SYS_TEST, FeedbackEventLogger.CANCEL);
                ((Function2) this.extra).invoke(FeedbackAction.CANCEL, null);
                break;
            default:
                // A kind without a case, such as 1 or 3, fails here only when the task runs, not
                // when it is built.
                throw new IllegalStateException("unknown action kind " + this.kind);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        // Discards invoke's Unit so the task can serve as the Runnable that post relies on.
        invoke();
    }
}
