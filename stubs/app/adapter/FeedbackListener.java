// Stand-in for Material's EndIconDelegate (package-private in the served Material): what a text
// field's end icon does. The defaults do nothing; each delegate overrides what it uses.
package app.adapter;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FeedbackListener {
    public final WidgetRef widgetRef;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton iconView;

    public FeedbackListener(WidgetRef widgetRef) {
        this.widgetRef = widgetRef;
        this.inputLayout = widgetRef.textInputLayout;
        this.iconView = widgetRef.endIconView;
    }

    public void setUp() {
    }

    public void refreshVisibility() {
    }

    public int getIconDescriptionRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getEditFocusChangeListener() {
        return null;
    }

    public void setEditText(EditText editText) {
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void onTextChanged() {
    }
}
