/*
 * Adds a text-markup annotation to one page of a ReaderDocument from a set of MuPDF quads. run
 * takes the first element of args as the quad array and loads the page while holding the document
 * lock. On a PDFPage it creates an annotation of annotationType and sets its quad points. For
 * types 9 and 11 it also sets a colour from AnnotationStyle. The page is loaded a second time
 * after the edit, still under the lock.
 */
package app.pdf;

import android.graphics.Color;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Quad;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import reader.AnnotationStyle;
import reader.ReaderDocument;

public final class AddMarkupTask extends MuPdfTask {
    public final ReaderDocument document;
    public final int pageNumber;
    public final int annotationType;

    public AddMarkupTask(ReaderDocument document, int pageNumber, int annotationType) {
        this.document = document;
        this.pageNumber = pageNumber;
        this.annotationType = annotationType;
    }

    @Override
    public final Object run(Cookie cookie, Object[] args) {
        Quad[][] params = (Quad[][]) args;
        Intrinsics.checkNotNullParameter(params, "params");
        // The other tasks in this package also synchronize on the document, so no other task can
        // move currentPage between loadPage and the edit.
        synchronized (document) {
            // Only params[0] is used; any later arrays are ignored, and an empty args array throws
            // ArrayIndexOutOfBoundsException.
            Quad[] quads = params[0];
            Intrinsics.checkNotNullParameter(quads, "quads");
            document.loadPage(pageNumber);
            Page page = document.currentPage;
            if (page != null) {
                // A page that is not a PDFPage gets no annotation, but it is still reloaded below.
                if (page instanceof PDFPage) {
                    PDFAnnotation annot;

                    annot = ((PDFPage) page).createAnnotation(annotationType);

                    annot.setQuadPoints(quads);

                    // Any type other than 9 or 11 keeps the annotation's default colour.
                    if (annotationType == 9) {
                        int color = AnnotationStyle.colorLinkBlue;
                        float[] rgb = new float[3];
                        // Each channel is scaled from 0–255 to 0–1; for example 255 becomes 1.0
                        // and 51 becomes 0.2.
                        rgb[0] = (float) Color.red(color) / 255;
                        rgb[1] = (float) Color.green(color) / 255;
                        rgb[2] = (float) Color.blue(color) / 255;
                        annot.setColor(rgb);
                    } else if (annotationType == 11) {
                        int color = AnnotationStyle.colorRed;
                        float[] rgb = new float[3];
                        rgb[0] = (float) Color.red(color) / 255;
                        rgb[1] = (float) Color.green(color) / 255;
                        rgb[2] = (float) Color.blue(color) / 255;
                        annot.setColor(rgb);
                    }
                }
                document.loadPage(pageNumber);
            }
        }
        return Unit.INSTANCE;
    }
}
