/*
 * Looks up the search screen's views by id under the given root and keeps them in final fields,
 * created through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;

/** The views of activity_search. */
public final class SearchBinding {
    public final RelativeLayout root;
    public final LinearLayout searchBack;
    public final ImeDetectiveEditText searchInput;
    public final LinearLayout searchReset;
    public final RecyclerView searchRecycler;
    public final LinearLayoutCompat searchEmpty;
    public final LinearLayout searchBottomDialog;

    public SearchBinding(View root) {
        // Throws ClassCastException unless root is a RelativeLayout.
        this.root = (RelativeLayout) root;
        this.searchBack = root.findViewById(R.id.search_back);
        this.searchInput = root.findViewById(R.id.search_input);
        this.searchReset = root.findViewById(R.id.search_reset);
        this.searchRecycler = root.findViewById(R.id.search_recycler);
        this.searchEmpty = root.findViewById(R.id.search_empty);
        this.searchBottomDialog = root.findViewById(R.id.search_bottom_dialog);
    }

    /**
     * When attachToParent is true, inflate returns parent rather than the new layout, so the
     * constructor casts parent to RelativeLayout and searches from it. With false, parent only
     * supplies layout parameters.
     */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SearchBinding(inflater.inflate(R.layout.activity_search, parent, attachToParent));
    }
}
