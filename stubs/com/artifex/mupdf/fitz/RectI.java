// Stand-in for MuPDF's RectI, handing the work on to PDFBox: a Rect rounded out to whole pixels.
package com.artifex.mupdf.fitz;

public class RectI {
    public int x0;
    public int y0;
    public int x1;
    public int y1;

    public RectI(Rect r) {
        x0 = (int) Math.floor(r.x0);
        y0 = (int) Math.floor(r.y0);
        x1 = (int) Math.ceil(r.x1);
        y1 = (int) Math.ceil(r.y1);
    }
}
