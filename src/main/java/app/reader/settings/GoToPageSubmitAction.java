/*
 * Wraps the go-to-page submission as a Kotlin no-argument function; invoking it calls
 * GoToPageDialog.submitPage with the six values captured at construction, the same call
 * GoToPageEditorListener makes for the keyboard's Go action.
 */
package app.reader.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.reader.ReaderActivity;

import dialog.GoToPageDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.tasks.ActionWrapper;

public final class GoToPageSubmitAction extends Lambda implements Function0 {
    public final GoToPageDialog owner;
    public final ImeDetectiveEditText editText;
    public final int pageCount;
    public final Context context;
    public final Function1 callback;
    public final InputMethodManager inputMethodManager;

    public GoToPageSubmitAction(GoToPageDialog goToPageDialog, ImeDetectiveEditText imeDetectiveEditText, int pageCount, ReaderActivity readerActivity, ActionWrapper actionWrapper, InputMethodManager inputMethodManager) {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
        this.owner = goToPageDialog;
        this.editText = imeDetectiveEditText;
        this.pageCount = pageCount;
        this.context = readerActivity;
        this.callback = actionWrapper;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final Object invoke() {
        // No field is null-checked first, unlike the editor listener, and every invoke submits
        // again with the same values.
        GoToPageDialog.submitPage(this.owner, this.editText, this.pageCount, this.context, this.callback, this.inputMethodManager);
        return Unit.INSTANCE;
    }
}
