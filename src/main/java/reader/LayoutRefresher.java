/*
 * Reapplies the activity's layout width, height and em size to the open document, then puts the
 * page view back on the same content. If all three values already match, the document is left
 * alone and the view is reset to its current page and offset. If any value changed, the document
 * is reflowed and the page index is recomputed from a bookmark, so the reader stays on the same
 * text.
 */
package reader;

import com.artifex.mupdf.fitz.Document;

import com.mivelor.pdf.reader.ReaderActivity;

import app.pdf.view.PageScrollView;

public final class LayoutRefresher {
    public final ReaderActivity activity;

    public LayoutRefresher(ReaderActivity activity) {
        this.activity = activity;
    }

    public final void restoreLayout() {
        ReaderActivity activity = this.activity;
        ReaderDocument document = activity.document;
        if (document == null) return;
        PageScrollView pageView = activity.pageView;
        if (pageView == null) return;

        activity.syncState();

        int scrollX = pageView.getDisplayedViewOffset();
        int pageIndex = pageView.getDisplayedViewIndex();

        int w = activity.layoutWidth;
        int h = activity.layoutHeight;
        int em = activity.layoutEm;
        // The layout fields, the reflow and the page count change together while the document's
        // monitor is held.
        synchronized (document) {
            Document doc = document.document;
            if (doc != null) {
                if (w != document.layoutWidth || h != document.layoutHeight || em != document.layoutEm) {
                    document.layoutWidth = w;
                    document.layoutHeight = h;
                    document.layoutEm = em;
                    // The bookmark is taken before layout() because page numbers shift on reflow.
                    // For example, page 10 at a wide size may become page 14 at a narrow one, and
                    // findBookmark maps the saved location to the new number.
                    long mark = doc.makeBookmark(doc.locationFromPageNumber(pageIndex));
                    doc.layout(document.layoutWidth, document.layoutHeight, document.layoutEm);
                    // The old current index refers to the previous layout, so it is cleared to -1.
                    document.currentPageIndex = -1;
                    document.pageCount = doc.countPages();
                    document.outlines = null;
                    try {
                        document.outlines = doc.loadOutline();
                    } catch (Exception e) {
                        // the outline stays empty when it can't be loaded
                    }
                    pageIndex = doc.pageNumberFromLocation(doc.findBookmark(mark));
                }
            }
        }

        // The scroll offset read before any reflow is reapplied, together with the recomputed page
        // index.
        pageView.resetWithOffset(scrollX);
        pageView.moveToIndex(pageIndex, scrollX);
    }
}
