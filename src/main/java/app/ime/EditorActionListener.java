/*
 * Wires a dialog field's keyboard action so that Done ends the dialog through the same
 * ImeHelper.submitInput call the submit button uses, with the picker, field, input manager and
 * dialog given at construction.
 */
package app.ime;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;

import kotlin.jvm.functions.Function1;

/**
 * The keyboard's done action submits the text field dialog like its submit button.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final Function1 picker;
    public final ImeDetectiveEditText edit;
    public final InputMethodManager imm;
    public final Dialog dialog;

    public EditorActionListener(Function1 picker, ImeDetectiveEditText edit, InputMethodManager imm, Dialog dialog) {
        this.picker = picker;
        this.edit = edit;
        this.imm = imm;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves every other action to the field's default handling; returning
        // true for Done marks the event consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ImeHelper.submitInput(picker, edit, imm, dialog);
        return true;
    }
}
