package app.reader.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;

import password.CheckBinder;

import util.AppUtils;

public final class PasswordFieldEditorListener implements TextView.OnEditorActionListener {
    public final CheckBinder owner;
    public final ImeDetectiveEditText editText;
    public final MaterialCheckBox checkBox;

    public PasswordFieldEditorListener(CheckBinder checkBinder, ImeDetectiveEditText imeDetectiveEditText, MaterialCheckBox materialCheckBox) {
        this.owner = checkBinder;
        this.editText = imeDetectiveEditText;
        this.checkBox = materialCheckBox;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CheckBinder checkBinder = this.owner;
        AppUtils.checkNotNullParameter(checkBinder, "this$0");
        boolean handled = true;
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            handled = false;
        } else {
            CheckBinder.submit(checkBinder, this.editText, this.checkBox);
        }
        return handled;
    }
}
