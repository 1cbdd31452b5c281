/*
 * Finds the first page, starting at pageNumber and stepping forward or backward according to
 * direction, on which the text occurs. Each page is searched while holding the document lock, and
 * the first non-empty array of quads is returned as a SearchResult. null is returned when the scan
 * leaves the page range or when the task is cancelled.
 */
package app.pdf;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Quad;

import app.search.SearchResult;

import app.search.SearchDirection;

import kotlin.jvm.internal.Intrinsics;

import reader.ReaderDocument;

public final class SearchTask extends MuPdfTask {
    public final int pageNumber;
    public final SearchDirection direction;
    public final ReaderDocument document;
    public final String text;

    public SearchTask(int pageNumber, ReaderDocument document, SearchDirection direction, String text) {
        this.pageNumber = pageNumber;
        this.document = document;
        this.text = text;
        this.direction = direction;
    }

    @Override
    public final Object run(Cookie cookie, Object[] params) {
        Intrinsics.checkNotNullParameter((Void[]) params, "params");
        // Any direction other than FORWARD steps backward; for example, starting at page 3
        // backward checks 3, 2, 1 and 0, then stops at -1. A start outside 0 to pageCount-1
        // returns null without searching.
        for (int index = pageNumber; index >= 0 && index < document.pageCount; index += direction == SearchDirection.FORWARD ? 1 : -1) {
            // Checked before each page, so cancellation takes effect between pages but not during
            // one.
            if (cancelled) return null;

            // A one-element array lets the search result be set inside the lock and tested after
            // it is released.
            Quad[][] result = new Quad[1][];

            String text = this.text;
            synchronized (document) {
                Intrinsics.checkNotNullParameter(text, "text");
                document.gotoPage(index);
                Page page = document.currentPage;
                if (page != null) {
                    result[0] = page.search(text);
                }
            }

            if (result[0] != null && result[0].length > 0) {
                return new SearchResult(this.text, index, result[0]);
            }
        }
        return null;
    }
}
