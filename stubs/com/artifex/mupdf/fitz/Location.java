// Stand-in for MuPDF's Location, handing the work on to PDFBox: a page index (PDFs have one chapter).
package com.artifex.mupdf.fitz;

public class Location {
    final int page;

    Location(int page) {
        this.page = page;
    }
}
