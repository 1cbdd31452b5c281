/*
 * Holds the search toolbar's views, each looked up once by id under a parent view, so callers
 * reach them as fields instead of repeating the lookups.
 */
package widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;

/** The views of the reader's search toolbar: the field and the next/previous buttons with icons. */
public final class ComponentContainer {
    public final LinearLayout root;
    public final ImeDetectiveEditText editText;
    public final LinearLayout readerSearchNext;
    public final AppCompatImageView readerSearchNextIcon;
    public final LinearLayout readerSearchPrev;
    public final AppCompatImageView readerSearchPrevIcon;
    public final LinearLayout readerSearchClose;

    /**
     * parent must already contain the inflated toolbar. findViewById returns null for an id it
     * cannot find, so a missing view shows up later as a null field, and a view of another class
     * fails here with a ClassCastException.
     */
    public ComponentContainer(View parent) {
        this.root = parent.findViewById(R.id.reader_toolbar_search);
        this.editText = parent.findViewById(R.id.reader_search_input);
        this.readerSearchNext = parent.findViewById(R.id.reader_search_next);
        this.readerSearchNextIcon = parent.findViewById(R.id.reader_search_next_icon);
        this.readerSearchPrev = parent.findViewById(R.id.reader_search_prev);
        this.readerSearchPrevIcon = parent.findViewById(R.id.reader_search_prev_icon);
        this.readerSearchClose = parent.findViewById(R.id.reader_search_close);
    }
}
