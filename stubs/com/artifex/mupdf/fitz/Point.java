// Stand-in for MuPDF's Point, handing the work on to PDFBox: a point in page space (points, top-left origin).
package com.artifex.mupdf.fitz;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
