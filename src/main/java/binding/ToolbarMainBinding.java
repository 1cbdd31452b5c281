/*
 * Looks up each view of the reader's main toolbar by id under the given parent, once, at
 * construction, and keeps the results in final fields.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivelor.pdf.R;

/** The views of the reader's main toolbar. */
public final class ToolbarMainBinding {
    public final LinearLayout root;
    public final LinearLayout backButton;
    public final TextView titleText;
    public final LinearLayout searchButton;
    public final LinearLayout rotationButton;
    public final LinearLayout displayButton;
    public final LinearLayout outlineButton;
    public final LinearLayout editButton;
    public final LinearLayout moreButton;

    /**
     * findViewById searches parent and all its descendants, so parent can be any ancestor of the
     * toolbar. An id not found there leaves its field null, and a view of another type than the
     * field fails with ClassCastException.
     */
    public ToolbarMainBinding(View parent) {
        this.root = parent.findViewById(R.id.reader_toolbar_main);
        this.backButton = parent.findViewById(R.id.reader_main_back);
        this.titleText = parent.findViewById(R.id.reader_main_title);
        this.searchButton = parent.findViewById(R.id.reader_main_search);
        this.rotationButton = parent.findViewById(R.id.reader_main_rotation);
        this.displayButton = parent.findViewById(R.id.reader_main_display);
        this.outlineButton = parent.findViewById(R.id.reader_main_outline);
        this.editButton = parent.findViewById(R.id.reader_main_edit);
        this.moreButton = parent.findViewById(R.id.reader_main_more);
    }
}
