package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import ads4.AudienceAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
        new Handler(Looper.getMainLooper()).post(new ActionTask(callback, 0, null));
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(this.extra);
                break;
            // Loads the ad once the ad manager is initialized.
            case 2:
                ((AudienceAd) this.target).loadAd((Context) this.extra);
                break;
            case 14:
                com.bumptech.glide.d_2.Y((PdfFile) this.target, (ReaderActivity) this.extra);
                break;
            // Feedback: an uploaded attachment's address goes to the callback.
            case 5:
                ((Function1) this.target).invoke(String.valueOf(this.extra));
                break;
            // Feedback: uploads an attachment; the callback gets its address, or null.
            case 6:
                app.feedback.sync.FeedbackRepository.uploadAttachment((java.io.File) this.target, (Function1) this.extra);
                break;
            // Feedback: stores the second welcome message.
            case 7:
                ((app.feedback.sync.FeedbackRepository) this.target).submit((com.mivelor.lib.feedback.data.Feedback) this.extra, app.feedback.sync.NoOpLambda.NO_OP);
                break;
            // Feedback: the bar's input goes back to its collapsed layout, then the callback runs.
            case 8:
                ((app.feedback3.BottomActionBar) this.target).restoreEditLayout((Function0) this.extra);
                break;
            // Feedback: sends the typed text.
            case 10:
                ((app.feedback3.BottomActionBar) this.extra).send((CharSequence) this.target);
                break;
            // Rating: opens the rating dialog for Home.
            case 19:
                app.rating.RatingSettings.showDialog((android.app.Activity) this.target, (app.ui.handlers.HomeActionHandler) this.extra);
                break;
            // Popup menu: closes the menu, then runs the tapped row's callback.
            case 4:
                ((app.popup.PopupMenu) this.target).window.dismiss();
                ((app.popup.PopupMenu) this.target).touched = false;
                ((app.popup.ActionItem) this.extra).callback.invoke();
                break;
            // Scanner: an arrow of the filter strip brings the next tile past that edge into view.
            case 17: {
                scanner.ui.FilterPager pager = (scanner.ui.FilterPager) this.extra;
                pager.scrollTo(this.target == scanner.ui.ScrollDirection.PREV
                        ? pager.layoutManager.findFirstVisibleItemPosition() - 1
                        : pager.layoutManager.findLastVisibleItemPosition() + 1);
                break;
            }
            // Reader: opens an external link of the page in the app that handles its address.
            case 13:
                try {
                    ((ReaderActivity) this.extra).startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse(((com.artifex.mupdf.fitz.Link) this.target).uri)));
                } catch (android.content.ActivityNotFoundException e) {
                    // no app on the device opens this address
                }
                break;
            // Exit survey: cancel closes the dialog and hands CANCEL to Home's handler, which finishes Home.
            case 22:
                ((android.app.Dialog) this.target).dismiss();
                analytics.Analytics.logEvent(analytics.AnalyticsEvent.SYS_TEST, app.feedback2.FeedbackEventLogger.CANCEL);
                ((kotlin.jvm.functions.Function2) this.extra).invoke(app.feedback2.FeedbackAction.CANCEL, null);
                break;
            default:
                throw new IllegalStateException("unknown action kind " + this.kind);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        invoke();
    }
}
