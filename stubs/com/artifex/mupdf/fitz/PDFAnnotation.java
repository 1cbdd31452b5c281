// Stand-in for MuPDF's PDFAnnotation, handing the work on to PDFBox's PDAnnotation; every change rebuilds its appearance.
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

public class PDFAnnotation {
    final PDFPage page;
    final PDAnnotation annot;

    PDFAnnotation(PDFPage page, PDAnnotation annot) {
        this.page = page;
        this.annot = annot;
    }

    public Rect getRect() {
        return page.toPage(annot.getRectangle());
    }

    public void setQuadPoints(Quad[] quads) {
        float[] points = new float[quads.length * 8];
        for (int i = 0; i < quads.length; i++) {
            Quad q = quads[i];
            float[] corners = {q.ul_x, q.ul_y, q.ur_x, q.ur_y, q.ll_x, q.ll_y, q.lr_x, q.lr_y};
            for (int k = 0; k < 8; k += 2) {
                float[] user = page.toUser(corners[k], corners[k + 1]);
                points[i * 8 + k] = user[0];
                points[i * 8 + k + 1] = user[1];
            }
        }
        ((PDAnnotationTextMarkup) annot).setQuadPoints(points);
        changed();
    }

    public void setColor(float[] rgb) {
        // Always read as RGB; MuPDF takes one, three or four components as gray, RGB or CMYK.
        annot.setColor(new PDColor(rgb, PDDeviceRGB.INSTANCE));
        changed();
    }

    public void setBorder(float width) {
        PDBorderStyleDictionary style = new PDBorderStyleDictionary();
        style.setWidth(width);
        ((PDAnnotationMarkup) annot).setBorderStyle(style);
        changed();
    }

    public void setInkList(Point[][] ink) {
        float[][] paths = new float[ink.length][];
        for (int i = 0; i < ink.length; i++) {
            paths[i] = new float[ink[i].length * 2];
            for (int k = 0; k < ink[i].length; k++) {
                float[] user = page.toUser(ink[i][k].x, ink[i][k].y);
                paths[i][2 * k] = user[0];
                paths[i][2 * k + 1] = user[1];
            }
        }
        ((PDAnnotationInk) annot).setInkList(paths);
        changed();
    }

    /** Sets the rectangle around the quads or strokes, rebuilds the appearance and marks the file changed. */
    void changed() {
        float[] xy = null;
        float pad = 0;
        if (annot instanceof PDAnnotationTextMarkup) {
            xy = ((PDAnnotationTextMarkup) annot).getQuadPoints();
        } else if (annot instanceof PDAnnotationInk) {
            PDBorderStyleDictionary style = ((PDAnnotationInk) annot).getBorderStyle();
            pad = style == null ? 1 : style.getWidth();
            xy = new float[0];
            for (float[] path : ((PDAnnotationInk) annot).getInkList()) {
                float[] joined = java.util.Arrays.copyOf(xy, xy.length + path.length);
                System.arraycopy(path, 0, joined, xy.length, path.length);
                xy = joined;
            }
        }
        if (xy != null && xy.length >= 2) {
            float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
            for (int i = 0; i + 1 < xy.length; i += 2) {
                x0 = Math.min(x0, xy[i]); x1 = Math.max(x1, xy[i]);
                y0 = Math.min(y0, xy[i + 1]); y1 = Math.max(y1, xy[i + 1]);
            }
            annot.setRectangle(new PDRectangle(x0 - pad, y0 - pad, x1 - x0 + 2 * pad, y1 - y0 + 2 * pad));
        }
        annot.constructAppearances(page.doc.pdf);
        page.doc.changed = true;
    }
}
