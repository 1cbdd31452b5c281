/*
 * Submits the go-to-page field when the keyboard's Go action fires, passing its six captured
 * values unchanged to GoToPageDialog.submitPage, the same call GoToPageSubmitAction makes.
 */
package app.reader.settings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.reader.ReaderActivity;

import dialog.GoToPageDialog;

import kotlin.jvm.functions.Function1;

import app.tasks.ActionWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class GoToPageEditorListener implements TextView.OnEditorActionListener {
    public final GoToPageDialog owner;
    public final ImeDetectiveEditText editText;
    public final int pageCount;
    public final Context context;
    public final Function1 callback;
    public final InputMethodManager inputMethodManager;

    /**
     * The reader activity and ActionWrapper are stored under the wider Context and Function1 types
     * that are handed on to submitPage.
     */
    public GoToPageEditorListener(GoToPageDialog goToPageDialog, ImeDetectiveEditText imeDetectiveEditText, int pageCount, ReaderActivity readerActivity, ActionWrapper actionWrapper, InputMethodManager inputMethodManager) {
        this.owner = goToPageDialog;
        this.editText = imeDetectiveEditText;
        this.pageCount = pageCount;
        this.context = readerActivity;
        this.callback = actionWrapper;
        this.inputMethodManager = inputMethodManager;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ImeDetectiveEditText imeDetectiveEditText = this.editText;
        int pageCount = this.pageCount;
        GoToPageDialog goToPageDialog = this.owner;
        // The null checks run on every editor action, before the id is tested, so a null owner,
        // context, callback or input method manager throws even for actions that are then ignored;
        // editText and pageCount are not checked.
        Intrinsics.checkNotNullParameter(goToPageDialog, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Function1 optionPicker = this.callback;
        Intrinsics.checkNotNullParameter(optionPicker, "$callback");
        InputMethodManager inputMethodManager = this.inputMethodManager;
        Intrinsics.checkNotNullParameter(inputMethodManager, "$imm");
        boolean handled = true;
        // Only IME_ACTION_GO submits and returns true, marking the action consumed; any other id
        // returns false and leaves the text view's default handling.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            handled = false;
        } else {
            GoToPageDialog.submitPage(goToPageDialog, imeDetectiveEditText, pageCount, context, optionPicker, inputMethodManager);
        }
        return handled;
    }
}
