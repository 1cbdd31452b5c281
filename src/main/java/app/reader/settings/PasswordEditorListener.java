package app.reader.settings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.reader.ReaderActivity;

import dialog.PasswordDialog;

import kotlin.jvm.functions.Function1;

import app.tasks.ActionWrapper;

import util.AppUtils;

public final class PasswordEditorListener implements TextView.OnEditorActionListener {
    public final PasswordDialog owner;
    public final ImeDetectiveEditText editText;
    public final int pageCount;
    public final Context context;
    public final Function1 callback;
    public final InputMethodManager inputMethodManager;

    public PasswordEditorListener(PasswordDialog passwordDialog, ImeDetectiveEditText imeDetectiveEditText, int pageCount, ReaderActivity readerActivity, ActionWrapper actionWrapper, InputMethodManager inputMethodManager) {
        this.owner = passwordDialog;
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
        PasswordDialog passwordDialog = this.owner;
        AppUtils.checkNotNullParameter(passwordDialog, "this$0");
        Context context = this.context;
        AppUtils.checkNotNullParameter(context, "$context");
        Function1 optionPicker = this.callback;
        AppUtils.checkNotNullParameter(optionPicker, "$callback");
        InputMethodManager inputMethodManager = this.inputMethodManager;
        AppUtils.checkNotNullParameter(inputMethodManager, "$imm");
        boolean handled = true;
        if (actionId != EditorInfo.IME_ACTION_GO) {
            handled = false;
        } else {
            PasswordDialog.submitPassword(passwordDialog, imeDetectiveEditText, pageCount, context, optionPicker, inputMethodManager);
        }
        return handled;
    }
}
