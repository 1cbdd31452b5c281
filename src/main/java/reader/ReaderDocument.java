/*
 * Wraps a MuPDF document and the one page currently loaded from it. The path constructor opens and
 * lays out the document and records its page count. gotoPage clamps an index and calls loadPage
 * only when that index differs from the current one. loadPage frees the previous native page and
 * display list before loading. All four methods synchronize on the instance.
 */
package reader;

import com.artifex.mupdf.fitz.DisplayList;
import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Outline;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderDocument {

    public int layoutWidth;
    public int layoutHeight;
    public int layoutEm;
    public float pageWidth;
    public float pageHeight;
    public Document document;
    public int pageCount;
    public int currentPageIndex;
    public Page currentPage;
    public String path;
    public String name;
    public DisplayList displayList;
    public Boolean passwordRequired;
    public Outline[] outlines;

    /**
     * Leaves every field at its Java default, so document is null and the methods return without
     * loading anything.
     */
    public ReaderDocument() {
    }

    public ReaderDocument(String path) {
        this.layoutWidth = 312;
        this.layoutHeight = 504;
        this.layoutEm = 10;
        // -1 marks values not yet known; currentPageIndex stays -1 until a page is loaded.
        this.pageCount = -1;
        this.currentPageIndex = -1;
        Document document = Document.openDocument(path);
        // A null result from openDocument throws here instead of failing later.
        Intrinsics.checkNotNull(document);
        // Layout runs before countPages because the page count of a reflowable document depends on
        // the layout size.
        document.layout(this.layoutWidth, this.layoutHeight, this.layoutEm);
        this.pageCount = document.countPages();
        this.currentPageIndex = -1;
        this.document = document;
    }

    public final synchronized void gotoPage(int pageIndex) {
        // Clamps into 0..pageCount-1: with 10 pages, 15 becomes 9 and -3 becomes 0.
        pageIndex = Math.min(Math.max(pageIndex, 0), this.pageCount - 1);
        if (pageIndex == this.currentPageIndex) {
            return;
        }

        loadPage(pageIndex);
    }

    public final synchronized boolean hasUnsavedChanges() {
        boolean savable = false;
        Document doc = this.document;
        if (doc == null) {
            return false;
        }

        // True only for a PDF with unsaved changes that can also be saved incrementally; other
        // formats report false.
        if (doc instanceof PDFDocument && ((PDFDocument) doc).hasUnsavedChanges() && ((PDFDocument) doc).canBeSavedIncrementally()) {
            savable = true;
        }

        return savable;
    }

    public final synchronized boolean needsPassword() {
        // The first answer is cached in passwordRequired and returned on later calls without
        // asking the document again.
        Boolean cached = this.passwordRequired;
        if (cached != null) {
            return (boolean) cached;
        }

        Document doc = this.document;
        boolean required;
        if (doc != null) {
            required = doc.needsPassword();
        } else {
            required = false;
        }

        cached = required;
        this.passwordRequired = cached;
        return (boolean) cached;
    }

    public final synchronized void loadPage(int pageIndex) {
        Document doc = this.document;
        if (doc == null) return;

        this.currentPageIndex = pageIndex;

        // The previous page and display list are destroyed first so their native memory is
        // released before the next page loads.
        if (this.currentPage != null) {
            currentPage.destroy();
        }
        this.currentPage = null;

        if (this.displayList != null) {
            displayList.destroy();
        }
        this.displayList = null;

        // Load a new page
        Page loadedPage = doc.loadPage(pageIndex);

        // If loadPage yields null, the width and height keep the previous page's values.
        if (loadedPage != null) {
            Rect bounds = loadedPage.getBounds();
            pageWidth = bounds.x1 - bounds.x0;
            pageHeight = bounds.y1 - bounds.y0;
        }
        currentPage = loadedPage;
    }
}
