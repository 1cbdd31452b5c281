/*
 * Checked on each scroll event of the file list.
 */
package filelist;

import androidx.recyclerview.widget.RecyclerView;

import app.pdf.ActionRunnable;

import com.mivelor.pdf.ui.activity.FileListActivity;

/**
 * While the first scan runs, scrolling to the end of the file list adds the spinner row there
 * (ActionRunnable kind 2); the scan's RecentRefreshEvent takes it away.
 */
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final FileListActivity activity;

    public PageScrollListener(FileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false at the bottom. Posting defers the change until after the
        // current scroll pass, and it repeats for each scroll event at the end.
        if (activity.pdfScanner.scanning && !recyclerView.canScrollVertically(1)) {
            recyclerView.post(new ActionRunnable(2, activity));
        }
    }
}
