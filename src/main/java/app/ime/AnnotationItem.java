/*
 * Hit result for one PDF annotation on a page. It keeps the annotation's bounds and the MuPDF
 * annotation object, and reports HitType.ANNOTATION.
 */
package app.ime;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Rect;

import support.ViewUtils;

public final class AnnotationItem extends HitResult {

    public final int page;

    public final Rect bounds;

    public final PDFAnnotation annotation;

    public AnnotationItem(int page,
                          Rect bounds,
                          PDFAnnotation annotation) {
        this.page = page;
        this.bounds = bounds;
        this.annotation = annotation;
    }

    @Override
    public final HitType getType() {
        return HitType.ANNOTATION;
    }

    /**
     * Two items are equal when page and bounds match, with bounds compared by
     * ViewUtils.rectsEqual; the annotation object is not compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof AnnotationItem)) return false;
        AnnotationItem r = (AnnotationItem) obj;
        return r.page == this.page && ViewUtils.rectsEqual(r.bounds, this.bounds);
    }

    @Override
    public final int hashCode() {
        // The hash uses the same two fields as equals, page and then bounds, with the usual 31
        // multiplier.
        int result = this.page;
        result = 31 * result + this.bounds.hashCode();
        return result;
    }

}
