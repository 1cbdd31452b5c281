// Stand-in for MuPDF's Rect, handing the work on to PDFBox: a rectangle in page space, compared by value.
package com.artifex.mupdf.fitz;

public class Rect {
    public float x0;
    public float y0;
    public float x1;
    public float y1;

    public Rect() {
    }

    Rect(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public boolean isEmpty() {
        return x0 >= x1 || y0 >= y1;
    }

    public Rect union(Rect r) {
        if (r.isEmpty()) return this;
        if (isEmpty()) {
            x0 = r.x0; y0 = r.y0; x1 = r.x1; y1 = r.y1;
        } else {
            x0 = Math.min(x0, r.x0); y0 = Math.min(y0, r.y0);
            x1 = Math.max(x1, r.x1); y1 = Math.max(y1, r.y1);
        }
        return this;
    }

    public boolean contains(float x, float y) {
        return !isEmpty() && x >= x0 && x < x1 && y >= y0 && y < y1;
    }

    /**
     * Applies only the scales a and d; MuPDF's transform applies the whole matrix, including its
     * rotation and translation parts.
     */
    public Rect transform(Matrix m) {
        float ax = x0 * m.a, bx = x1 * m.a, ay = y0 * m.d, by = y1 * m.d;
        x0 = Math.min(ax, bx); x1 = Math.max(ax, bx);
        y0 = Math.min(ay, by); y1 = Math.max(ay, by);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Rect)) return false;
        Rect r = (Rect) o;
        return x0 == r.x0 && y0 == r.y0 && x1 == r.x1 && y1 == r.y1;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {x0, y0, x1, y1});
    }
}
