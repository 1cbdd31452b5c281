// Stand-in for MuPDF's Link, handing the work on to PDFBox: a link annotation's area and target ("#page=N" inside the file).
package com.artifex.mupdf.fitz;

public class Link {
    public Rect bounds;
    public String uri;

    Link(Rect bounds, String uri) {
        this.bounds = bounds;
        this.uri = uri;
    }

    public boolean isExternal() {
        return uri != null && uri.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*:.*");
    }
}
