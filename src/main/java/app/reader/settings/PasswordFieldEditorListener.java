/*
 * Hooks the password field's keyboard action to PasswordDialog.submit, passing the field and
 * checkbox captured at construction. Only the Done action submits; any other action is left to the
 * TextView.
 */
package app.reader.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;

import password.PasswordDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordFieldEditorListener implements TextView.OnEditorActionListener {
    public final PasswordDialog owner;
    public final ImeDetectiveEditText editText;
    public final MaterialCheckBox checkBox;

    public PasswordFieldEditorListener(PasswordDialog passwordDialog, ImeDetectiveEditText imeDetectiveEditText, MaterialCheckBox materialCheckBox) {
        this.owner = passwordDialog;
        this.editText = imeDetectiveEditText;
        this.checkBox = materialCheckBox;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PasswordDialog passwordDialog = this.owner;
        Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
        // Returning true for IME_ACTION_DONE marks the action as consumed. Returning false for
        // others, such as Next or Go, lets the TextView apply its default handling.
        boolean handled = true;
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            handled = false;
        } else {
            // Submit reads the field and checkbox at the moment Done is pressed, not when the
            // listener was built.
            PasswordDialog.submit(passwordDialog, this.editText, this.checkBox);
        }
        return handled;
    }
}
