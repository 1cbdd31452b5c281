/*
 * Performs one of seven operations on a page of a ReaderDocument, chosen by opCode in run. Code 0
 * deletes annotations whose bounds match an AnnotationItem, and 1 to 4 return the page's
 * annotations, links, structured text or widgets. Code 5 returns the page size, and any other code
 * adds a black ink-style annotation. Each operation moves the document to pageNumber and reads
 * currentPage while holding the document monitor. The read-only operations use gotoPage, while the
 * two editing ones call loadPage before and after the change. When an operation can't apply, for
 * example a missing page or one that is not a PDFPage, it returns null or does nothing.
 */
package app.pdf;

import android.graphics.Color;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Rect;

import app.ime.AnnotationItem;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import reader.AnnotationStyle;
import reader.ReaderDocument;

import util.ViewUtils;

public final class PageOperation extends MuPdfTask {
    public final ReaderDocument document;
    public final int pageNumber;
    public final int opCode;

    public PageOperation(ReaderDocument document, int pageNumber, int opCode) {
        this.opCode = opCode;
        this.document = document;
        this.pageNumber = pageNumber;
    }

    private Object getAnnotations(Cookie cookie, Void... params)  {
        Intrinsics.checkNotNullParameter(params, "params");
        // The lock pins the document on pageNumber from gotoPage until currentPage has been read,
        // since the other tasks move the same document.
        synchronized (document) {
            document.gotoPage(pageNumber);
            Page page = document.currentPage;
            if (page != null && page instanceof PDFPage) {
                return ((PDFPage) page).getAnnotations();
            } else {
                return null;
            }
        }
    }

    private void deleteAnnotations(Cookie cookie, AnnotationItem[] params) {
        Intrinsics.checkNotNullParameter(params, "params");
        synchronized (document) {
            // Only the first item is used; its bounds are what identify the annotation to remove.
            final AnnotationItem annot = params[0];
            Intrinsics.checkNotNullParameter(annot, "annot");
            document.loadPage(pageNumber);
            Page page = document.currentPage;
            if (page != null) {
               if (page instanceof PDFPage) {
                    final PDFPage pdfPage = (PDFPage) page;
                    PDFAnnotation[] annotations = pdfPage.getAnnotations();

                    if (annotations != null) {
                        // Each annotation whose rectangle matches according to ViewUtils.sameRect
                        // is deleted, so two annotations with equal bounds are both removed.
                        for (PDFAnnotation annotation : annotations) {
                            Rect r = annotation.getRect();
                            // Throws if getRect returns null, which aborts the loop partway
                            // through.
                            Intrinsics.checkNotNullExpressionValue(r, "getRect(...)");
                            if (ViewUtils.sameRect(r, annot.bounds)) {
                                pdfPage.deleteAnnotation(annotation);
                            }
                        }
                    }
                }

                // Reloaded after the edits while still holding the lock, as AddMarkupTask also
                // does.
                document.loadPage(pageNumber);
            }
        }
    }

    private PointF getSize(Cookie cookie, Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        synchronized (document) {
            document.gotoPage(pageNumber);
            // The size comes from document fields rather than from the page, and it is read while
            // the lock still holds the document at pageNumber.
            return new PointF(document.pageWidth, document.pageHeight);
        }
    }

    private Unit createInkAnnotation(Cookie cookie, Point[][]... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        synchronized (document) {
            // Each inner Point array is one stroke, passed unchanged to setInkList.
            final Point[][] draw = params[0];
            Intrinsics.checkNotNullParameter(draw, "draw");
            document.loadPage(pageNumber);
            Page page = document.currentPage;
            if (page != null) {
                if (page instanceof PDFPage) {
                    PDFAnnotation annot;

                    annot = ((PDFPage) page).createAnnotation(15);

                    // The style is fixed: default stroke width and black, converted to 0–1 floats
                    // per channel.
                    annot.setBorder(AnnotationStyle.strokeWidthDefault);
                    int color = AnnotationStyle.colorBlack;
                    float[] rgb = new float[3];
                    rgb[0] = (float) Color.red(color) / 255;
                    rgb[1] = (float) Color.green(color) / 255;
                    rgb[2] = (float) Color.blue(color) / 255;
                    annot.setColor(rgb);
                    annot.setInkList(draw);
                }

                document.loadPage(pageNumber);
            }
        }

        return Unit.INSTANCE;
    }

    private Object getLinks(Cookie cookie, Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        synchronized (document) {
            document.gotoPage(pageNumber);
            Page page = document.currentPage;
            // Links are read from any Page type, whereas annotations and widgets require a
            // PDFPage.
            return page != null ? page.getLinks() : null;
        }
    }

    private Object getPageText(Cookie cookie, Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        synchronized (document) {
            document.gotoPage(pageNumber);
            Page page = document.currentPage;
            return page != null ? page.toStructuredText() : null;
        }
    }

    private Object getWidgets(Cookie cookie, Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        synchronized (document) {
            document.gotoPage(pageNumber);
            Page page = document.currentPage;
            if (page == null || !(page instanceof PDFPage)) {
                return null;
            } else {
                return ((PDFPage) page).getWidgets();
            }
        }
    }

    @Override
    public final Object run(Cookie cookie, Object[] params) {
        switch (opCode) {
            case 0:
                // deleteAnnotations returns nothing, so Unit is returned to keep run's result
                // non-null for this code.
                deleteAnnotations(cookie, (AnnotationItem[]) params);
                return Unit.INSTANCE;
            case 1:
                return this.getAnnotations(cookie, (Void[]) params);
            case 2:
                return this.getLinks(cookie, (Void[]) params);
            case 3:
                return this.getPageText(cookie, (Void[]) params);
            case 4:
                return this.getWidgets(cookie, (Void[]) params);
            case 5:
                return this.getSize(cookie, (Void[]) params);
            default:
                // Every opCode outside 0–5, including negative ones, ends here, and params must
                // then be a Point[][][] or the cast throws.
                return this.createInkAnnotation(cookie, (Point[][][]) params);
        }
    }
}
