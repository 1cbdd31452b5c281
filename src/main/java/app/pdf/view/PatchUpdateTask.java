/*
 * JobRunner that shows a rendered patch once a page render finishes. It records the patch size and
 * area on the PageView, then puts the patch bitmap into the patch image view, invalidates it and
 * lays it out at the area's pixel bounds.
 */
package app.pdf.view;

import android.graphics.Point;
import android.graphics.Rect;
import android.widget.ImageView;

import app.pdf.JobRunner;
import app.pdf.RenderPageTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PatchUpdateTask extends JobRunner {

    public final PageView page;
    public final Point patchSize;
    public final Rect patchArea;

    public PatchUpdateTask(
            RenderPageTask renderTask,
            PageView pageView,
            Point patchSize,
            Rect patchArea) {
        super(renderTask);
        this.page = pageView;
        this.patchSize = patchSize;
        this.patchArea = patchArea;
    }

    public void onResult(Object result) {
        Intrinsics.checkNotNullParameter((Unit) result, "result");
        Point mPatchViewSize = this.patchSize;
        // Size and area are stored before the null check, so they update even when there is no
        // patch view to show.
        page.setMPatchViewSize(mPatchViewSize);
        Rect mPageSliceBounds = this.patchArea;
        page.setMPatchArea(mPageSliceBounds);
        ImageView mPatch = page.getMPatch();
        if (mPatch == null) {
            return;
        }
        mPatch.setImageBitmap(page.getMPatchBm());
        mPatch.invalidate();
        mPatch.layout(
                mPageSliceBounds.left,
                mPageSliceBounds.top,
                mPageSliceBounds.right,
                mPageSliceBounds.bottom
        );
    }
}
