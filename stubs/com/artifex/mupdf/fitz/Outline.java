// Stand-in for MuPDF's Outline, handing the work on to PDFBox: one bookmark of the document outline.
package com.artifex.mupdf.fitz;

public class Outline {
    public String title;
    public Outline[] down;
    final String uri;

    Outline(String title, String uri, Outline[] down) {
        this.title = title;
        this.uri = uri;
        this.down = down;
    }
}
