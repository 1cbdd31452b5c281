// Stand-in for Material's EndCompoundLayout (not in the served Material 1.4): the end part of a text
// field, with its end icon, that icon's long-click listener and the suffix text.
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public class WidgetRef extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    public View.OnLongClickListener endIconLongClickListener;
    public CharSequence suffixText;

    public WidgetRef(TextInputLayout textInputLayout) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        this.endIconView = new CheckableImageButton(getContext());
        addView(endIconView);
    }

    public boolean isEndIconVisible() {
        return textInputLayout.isEndIconVisible();
    }
}
