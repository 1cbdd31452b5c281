// Stand-in for Material 1.8's DropdownMenuEndIconDelegate (package-private in the served Material):
// h is the dropdown field, t(checked) checks the end icon, m records the popup state.
package n6;

import android.widget.AutoCompleteTextView;

public abstract class l_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public abstract void t(boolean checked);
}
