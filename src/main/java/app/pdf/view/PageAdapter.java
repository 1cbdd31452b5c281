/*
 * List adapter that supplies one PageView per page of a ReaderDocument. getView reuses a recycled
 * view or builds a new one. It then either loads the page at its cached size from pageSizes or
 * resets the view and starts a RectLoadTask for that position. Every new view is given one shared
 * ARGB_8888 bitmap the size of the parent.
 */
package app.pdf.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ime.RectLoadTask;
import app.pdf.PageOperation;
import kotlin.jvm.internal.Intrinsics;
import reader.ReaderDocument;

public final class PageAdapter extends BaseAdapter {

    public final ReaderDocument core;
    /**
     * Maps page position to its page size as a PointF; a missing entry means the size is not known
     * yet.
     */
    public final SparseArray pageSizes;
    /**
     * Shared by every PageView built while the parent size stays the same, and replaced when width
     * or height changes.
     */
    public Bitmap bitmap;
    public boolean landscape;

    public PageAdapter(ReaderDocument core, boolean landscape) {
        this.core = core;
        this.pageSizes = new SparseArray<>();
        this.landscape = landscape;
    }

    public int getCount() {
        return core.pageCount;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int w = parent.getWidth();
        int h = parent.getHeight();
        Bitmap sharedBitmap = this.bitmap;
        // Example: a 1080 by 1920 parent needs 1080 × 1920 × 4 = 8,294,400 bytes, allocated once
        // and reused until the parent size differs. A recycled view keeps the bitmap it was built
        // with.
        PageView pageView = convertView == null ? new PageView(
                parent.getContext(),
                core,
                new Point(w, h),
                sharedBitmap == null || sharedBitmap.getWidth() != w || sharedBitmap.getHeight() != h ? (this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) : sharedBitmap,
                this.landscape
        ) : (PageView) convertView;
        PointF pageSize = (PointF) pageSizes.get(position);
        if (pageSize != null) {
            pageView.loadPage(position, pageSize);
        } else {
            // Without a cached size, the view is cleared and given the new page number and
            // background before the asynchronous load starts.
            pageView.reset();
            pageView.setMPageNumber(position);
            pageView.setBackgroundColor(pageView.getMBackgroundColor());
            ReaderDocument mCore = this.core;
            PageOperation mPageOperation = new PageOperation(mCore, position, 5);
            new RectLoadTask(this, position, pageView, mPageOperation, 2).start(new Void[0]);
        }
        return pageView;
    }
}
