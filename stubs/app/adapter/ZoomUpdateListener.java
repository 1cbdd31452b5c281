// Stand-in for Material's DropdownMenuEndIconDelegate: the end icon that opens and closes a text
// field's dropdown; the icon is checked while the dropdown is open.
package app.adapter;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class ZoomUpdateListener extends FeedbackListener {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean editTextFocused;
    public boolean popupDirty;
    public boolean iconChecked;
    public long lastPopupTime;

    public ZoomUpdateListener(WidgetRef widgetRef) {
        super(widgetRef);
    }

    // The icon is left to accessibility only while the field itself does not have focus.
    public void refreshState() {
        iconView.setImportantForAccessibility(editTextFocused ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public void setIconChecked(boolean checked) {
        iconChecked = checked;
        iconView.setChecked(checked);
    }

    // A touch that just closed the dropdown (popupDirty) does not reopen it.
    public void togglePopup() {
        if (autoCompleteTextView == null) {
            return;
        }
        if (popupDirty) {
            popupDirty = false;
            return;
        }
        setIconChecked(!iconChecked);
        if (iconChecked) {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        } else {
            autoCompleteTextView.dismissDropDown();
        }
    }
}
