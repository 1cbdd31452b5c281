// Stand-in for MuPDF's Matrix, handing the work on to PDFBox: the scale PDFBox renders a page at.
package com.artifex.mupdf.fitz;

/**
 * Keeps only the scale; MuPDF's matrix also holds shear and translation terms.
 */
public class Matrix {
    float a;
    float d;

    public Matrix(float sx, float sy) {
        a = sx;
        d = sy;
    }

    public Matrix scale(float sx, float sy) {
        a *= sx;
        d *= sy;
        return this;
    }
}
