/*
 * Does one of two page jobs when run, chosen by kind; view is cast to PageView, so only page views
 * may be posted here.
 */
package app.pdf.view;

import android.view.View;
import android.widget.ImageView;

/**
 * Posted by the scroll view for one page once movement stops. Kind 1 renders the sharp patch of
 * the visible area; kind 0 drops the patch when the page stops being current.
 */
public final class PageRunnable implements Runnable {

    public final PageScrollView owner;
    public final View view;
    public final int kind;

    public PageRunnable(PageScrollView owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PageView page = (PageView) view;
        if (kind == 1) {
            // A page that has not loaded yet has nothing to sharpen.
            if (!page.getMIsBlank()) {
                page.renderPatch(false);
            }
            return;
        }
        // Cancels any patch render still running, then clears the task, the image and the stored
        // patch size and area, so the next kind 1 run starts from nothing.
        if (page.getPatchTask() != null) {
            page.getPatchTask().cancel();
        }
        page.setPatchTask(null);
        ImageView patch = page.getMPatch();
        if (patch != null) {
            // Drops the bitmap from the ImageView, and invalidate redraws the patch empty.
            patch.setImageBitmap(null);
            patch.invalidate();
        }
        page.setMPatchViewSize(null);
        page.setMPatchArea(null);
    }
}
