/*
 * Reacts to list scrolling in one of three ways, chosen by kind, with owner cast to what that kind
 * needs. Kinds 0 and 2 recompute the divider's visibility on every scroll from the layout
 * manager's first fully visible row. Kind 1 ignores scroll distance and acts only when a drag
 * begins, closing the keyboard.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.ui.activity.FileListActivity;

import views.ViewUtils;

/**
 * Scroll reactions of the lists. Kind 0 (FileListActivity) and kind 2 (the divider view itself)
 * show the header divider once the list has left its top. Kind 1 (the search screen) hides the
 * keyboard when the user drags the results.
 */
public final class DividerScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final LinearLayoutManager manager;
    public final int kind;

    /**
     * owner must match kind: a FileListActivity for 0, the divider View for 2, an Activity for 1.
     * A mismatch fails with ClassCastException on the first callback.
     */
    public DividerScrollListener(Object owner, LinearLayoutManager manager, int kind) {
        this.owner = owner;
        this.manager = manager;
        this.kind = kind;
    }

    public DividerScrollListener(Activity activity, LinearLayoutManager manager) {
        this(activity, manager, 1);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            return;
        }
        View divider = kind == 0 ? ((FileListActivity) owner).binding.fileListDivider : (View) owner;
        // findFirstCompletelyVisibleItemPosition is 0 at the top and -1 when no row is fully
        // shown, so the divider shows only from index 1 on. For example, a list scrolled so that
        // row 3 is the first whole row shows it.
        ViewUtils.setVisible(divider, manager.findFirstCompletelyVisibleItemPosition() > 0);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag hides the keyboard; settling and idle states leave it as it is.
        if (kind == 1 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Activity activity = (Activity) owner;
            InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
