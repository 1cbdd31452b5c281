// Stand-in for MuPDF's Page, handing the work on to PDFBox: every page is a PDFPage.
package com.artifex.mupdf.fitz;

public abstract class Page {
    public abstract Rect getBounds();

    public abstract DisplayList toDisplayList();

    public abstract Quad[] search(String needle);

    public abstract Link[] getLinks();

    public abstract StructuredText toStructuredText();

    /**
     * Frees nothing in this stub, unlike MuPDF, whose destroy releases the native page.
     */
    public void destroy() {
    }
}
