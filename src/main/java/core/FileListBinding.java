/*
 * Holds direct references to the root and child views of one file-list screen, so callers reach
 * them as fields. The constructor only stores what it is given. The caller must find every view
 * first, and a null passed in stays null.
 */
package core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_file_list. */
public final class FileListBinding {
    public final RelativeLayout root;
    public final LinearLayout fileListBack;
    public final LinearLayout fileListBottomDialog;
    public final View fileListDivider;
    /**
     * An androidx LinearLayoutCompat, unlike the plain LinearLayout fields around it.
     */
    public final LinearLayoutCompat fileListEmpty;
    public final LinearLayout fileListHeader;
    public final RecyclerView fileListRecycler;
    public final LinearLayout fileListSearch;
    public final LinearLayout fileListSort;
    public final LinearLayout fileListSpinner;

    /**
     * Parameters follow the field order. Several share the LinearLayout type, so swapping two of
     * them still compiles but binds the wrong views.
     */
    public FileListBinding(RelativeLayout root, LinearLayout fileListBack, LinearLayout fileListBottomDialog,
            View fileListDivider, LinearLayoutCompat fileListEmpty, LinearLayout fileListHeader,
            RecyclerView fileListRecycler, LinearLayout fileListSearch, LinearLayout fileListSort,
            LinearLayout fileListSpinner) {
        this.root = root;
        this.fileListBack = fileListBack;
        this.fileListBottomDialog = fileListBottomDialog;
        this.fileListDivider = fileListDivider;
        this.fileListEmpty = fileListEmpty;
        this.fileListHeader = fileListHeader;
        this.fileListRecycler = fileListRecycler;
        this.fileListSearch = fileListSearch;
        this.fileListSort = fileListSort;
        this.fileListSpinner = fileListSpinner;
    }
}
