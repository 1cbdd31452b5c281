/*
 * Each constant keeps a string resource id, and the label is resolved through the app instance on
 * every call.
 */
package model;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

/** Order of the file list: newest modified first, or by name. */
public enum SortOrder {
    TIME(R.string.label_sort_time),
    NAME(R.string.label_sort_name);

    public final int labelRes;

    SortOrder(int labelRes) {
        this.labelRes = labelRes;
    }

    /** The entry's title in the sort menu. */
    public final String getLabel() {
        // Reads the current resources each time, so the label is not cached.
        return ReaderApp.instance.getString(labelRes);
    }
}
