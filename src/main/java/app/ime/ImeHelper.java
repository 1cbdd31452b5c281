/*
 * Ends a text dialog the same way for the button and for the keyboard's Done, in a fixed order:
 * picker, keyboard, dismiss.
 */
package app.ime;

import android.app.Dialog;
import android.view.inputmethod.InputMethodManager;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;

import kotlin.jvm.functions.Function1;

/**
 * Hands the text of a dialog's field on, hides the keyboard and closes the dialog.
 */
public final class ImeHelper {

    public static void submitInput(Function1 picker, ImeDetectiveEditText edit, InputMethodManager imm, Dialog dialog) {
        picker.invoke(String.valueOf(edit.getText()));
        // The window token is read before dismiss, while the field is still attached to its
        // window.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        dialog.dismiss();
    }
}
