// Stand-in for Material 1.8's DropdownMenuEndIconDelegate (package-private in the served Material):
// autoCompleteTextView is the dropdown field, setEndIconChecked(checked) checks the end icon,
// endIconChecked records the popup state.
package n6;

import android.widget.AutoCompleteTextView;

public abstract class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean endIconChecked;

    public abstract void setEndIconChecked(boolean checked);
}
