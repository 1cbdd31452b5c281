// Stand-in for MuPDF's Document, handing the work on to PDFBox: opens PDFs (as PDFDocument) and maps locations to pages.
package com.artifex.mupdf.fitz;

public abstract class Document {
    public static Document openDocument(String filename) {
        // Every file opens as a PDF; MuPDF chooses the handler by file type, such as EPUB or XPS.
        return new PDFDocument(filename);
    }

    public abstract boolean needsPassword();

    public abstract boolean authenticatePassword(String password);

    public abstract int countPages();

    public abstract Page loadPage(int number);

    public abstract Outline[] loadOutline();

    public abstract String getMetaData(String key);

    /** PDF pages have a fixed size, so there is nothing to lay out. */
    public void layout(float width, float height, float em) {
    }

    public Location locationFromPageNumber(int number) {
        return new Location(number);
    }

    public int pageNumberFromLocation(Location location) {
        return location == null ? -1 : location.page;
    }

    public long makeBookmark(Location location) {
        return location.page;
    }

    public Location findBookmark(long mark) {
        return new Location((int) mark);
    }

    public Location resolveLink(Link link) {
        return resolve(link.uri);
    }

    public Location resolveLink(Outline outline) {
        return resolve(outline.uri);
    }

    private static Location resolve(String uri) {
        return uri != null && uri.startsWith("#page=") ? new Location(Integer.parseInt(uri.substring(6)) - 1) : null;
    }
}
