/*
 * Collects settings for a custom AlertDialog through public fields, and build turns them into a
 * dialog by inflating inflate_dialog and filling in its title, message and buttons. The
 * constructor sets the defaults: cancelable true, the positive label dialog_button_ok, and the
 * DialogAction default callbacks for dismiss, cancel and submit. build requires a nonzero titleRes
 * and either messageRes or message, and throws IllegalStateException otherwise. The negative
 * button appears only when negativeTextRes is nonzero. Button clicks go to DialogDismissAction,
 * with code 0 for negative and 1 for positive, and cancellation goes to CancelListener.
 */
package app.feedback.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.reader.settings.CancelListener;

import com.mivelor.pdf.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class FeedbackDialogBuilder {
    public final Context context;
    /**
     * Literal message text. When it is non-null it takes priority over messageRes.
     */
    public String message;
    public int titleRes;
    public int messageRes;
    public boolean cancelable;
    /**
     * 0 means no negative button is shown.
     */
    public int negativeTextRes;
    public int positiveTextRes;

    public Function0 dismissAction;
    public Function0 cancelAction;
    public Function0 submitAction;

    public FeedbackDialogBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.positiveTextRes = R.string.dialog_button_ok;
        this.cancelable = true;
        this.dismissAction = DialogAction.DEFAULT_DISMISS;
        this.cancelAction = DialogAction.DEFAULT_CANCEL;
        this.submitAction = DialogAction.DEFAULT_SUBMIT;
    }

    /** Builds the dialog and shows it. */
    public final AlertDialog show() {
        AlertDialog dialog = build();
        dialog.show();
        return dialog;
    }

    public final AlertDialog build() {
        final Context context = this.context;
        final View view = LayoutInflater.from(context).inflate(R.layout.inflate_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(this.cancelable);
        // Cancellation, such as a back press while cancelable is true, is routed to CancelListener
        // with code 1 and this builder.
        builder.setOnCancelListener(new CancelListener(1, this));
        builder.setView(view);

        // The dialog is created before the views are filled in because the click actions below
        // need the dialog instance. The inflated view is already set on the builder, so later
        // setText calls still reach what the dialog displays.
        final AlertDialog dialog = builder.create();

        // The title is checked after create but before anything is shown, so a missing title
        // throws and no dialog ever appears.
        if (this.titleRes == 0) {
            throw new IllegalStateException("dialog must have a title");
        }

        ((TextView)view.findViewById(R.id.dialog_title)).setText(context.getString(this.titleRes));

        // Example: with message "Hi" and messageRes set, "Hi" is shown; with message null and
        // messageRes set, getString(messageRes) is shown; with both unset, the else branch throws.
        if (this.messageRes != 0 || this.message != null) {
            ((TextView)view.findViewById(R.id.dialog_message)).setText((this.message == null) ? context.getString(this.messageRes) : this.message);

            View findViewById = view.findViewById(R.id.dialog_negative_button);
            TextView textView = (TextView)view.findViewById(R.id.dialog_negative_text);

            // The negative button is hidden rather than removed, so the layout keeps the view and
            // only its visibility changes.
            if (this.negativeTextRes == 0) {
                ViewUtils.hide(findViewById);
            } else {
                textView.setText(context.getString(this.negativeTextRes));
                ViewUtils.show(findViewById);
                ViewUtils.setOnClick(findViewById, new DialogDismissAction(dialog, this, 0));
            }

            ((TextView)view.findViewById(R.id.dialog_positive_text)).setText(context.getString(this.positiveTextRes));
            findViewById = view.findViewById(R.id.dialog_positive_button);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            // The positive button always gets a handler, labelled with positiveTextRes, which
            // keeps dialog_button_ok unless it was changed.
            ViewUtils.setOnClick(findViewById, new DialogDismissAction(dialog, this, 1));
            return dialog;
        } else {
            throw new IllegalStateException("dialog must have a message");
        }
    }
}
