// Stand-in for MuPDF's Quad, handing the work on to PDFBox: four corners in page space, compared by value.
package com.artifex.mupdf.fitz;

import java.util.Arrays;

public class Quad {
    public float ul_x, ul_y, ur_x, ur_y, ll_x, ll_y, lr_x, lr_y;

    public Quad(float ul_x, float ul_y, float ur_x, float ur_y, float ll_x, float ll_y, float lr_x, float lr_y) {
        this.ul_x = ul_x; this.ul_y = ul_y; this.ur_x = ur_x; this.ur_y = ur_y;
        this.ll_x = ll_x; this.ll_y = ll_y; this.lr_x = lr_x; this.lr_y = lr_y;
    }

    public Rect toRect() {
        return new Rect(Math.min(Math.min(ul_x, ur_x), Math.min(ll_x, lr_x)), Math.min(Math.min(ul_y, ur_y), Math.min(ll_y, lr_y)),
                Math.max(Math.max(ul_x, ur_x), Math.max(ll_x, lr_x)), Math.max(Math.max(ul_y, ur_y), Math.max(ll_y, lr_y)));
    }

    private float[] corners() {
        return new float[] {ul_x, ul_y, ur_x, ur_y, ll_x, ll_y, lr_x, lr_y};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Quad && Arrays.equals(corners(), ((Quad) o).corners());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(corners());
    }
}
