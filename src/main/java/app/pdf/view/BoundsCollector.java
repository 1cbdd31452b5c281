/*
 * Draws one rectangle per text line, each the union of that line's character boxes. A caller
 * drives it through startLine, then addChar for each character, then endLine, and bounds holds the
 * running rectangle in between. endLine multiplies it from page units into canvas pixels and
 * paints it with the page view's shared Paint, whose colour the caller sets beforehand.
 */
package app.pdf.view;

import android.graphics.Canvas;

import app.ime.TextCharVisitor;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;

public final class BoundsCollector implements TextCharVisitor {

    public final Canvas canvas;
    public final float scale;
    public final PageView view;
    public Rect bounds;

    public BoundsCollector(Canvas canvas, float scale, PageView view) {
        this.canvas = canvas;
        this.scale = scale;
        this.view = view;
    }

    @Override
    public void endLine() {
        Rect bounds = this.bounds;
        // Null means no line has started yet; an empty rectangle is skipped rather than drawn.
        if (bounds == null) {
            return;
        }
        if (bounds.isEmpty()) {
            return;
        }
        canvas.drawRect(
                bounds.x0 * scale,
                bounds.y0 * scale,
                bounds.x1 * scale,
                bounds.y1 * scale,
                view.getMPaint()
        );
    }

    @Override
    public void addChar(StructuredText.TextChar c) {
        Rect bRect = bounds;
        if (bRect != null) {
            Quad quad = c.quad;
            Rect cRect = quad.toRect();
            bRect.union(cRect);
        }
    }

    @Override
    public void startLine() {
        bounds = new Rect();
    }
}
