/*
 * Overlay drawn above a PageView that paints, in order, search hit outlines, highlighted text
 * lines, the selected annotation's frame and in-progress ink strokes. All four share the page's
 * single Paint and Path, so each block resets or restyles them before use. Every coordinate is
 * multiplied by one scale that maps page units to this view's pixels.
 */
package app.pdf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.ime.AnnotationItem;
import kotlin.jvm.internal.Intrinsics;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import reader.AnnotationStyle;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageOverlayView extends View {

    public final PageView page;

    public PageOverlayView(PageView page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        PageView page = this.page;
        // A blank page gets nothing beyond the base view's drawing.
        if (page.getMIsBlank()) {
            return;
        }
        // Example: for a 540 px wide view, source scale 1.5 and page width 1620, scale = 540 × 1.5
        // / 1620 = 0.5.
        float scale = getWidth() * page.getMSourceScale() / page.getMSize().x;

        {
            // Search box outlining
            page.getMPaint().reset();
            // After the reset above the style is FILL, so each search quad, traced upper-left,
            // lower-left, lower-right, upper-right and closed, is filled in the highlight colour.
            // The reset runs even when there are no boxes.
            page.getMPaint().setColor(AnnotationStyle.colorHighlight);
            Quad[] boxes = page.getMSearchBoxes();

            if (boxes != null) {
                for (Quad box : boxes) {
                    // The path is cleared per box so each quad is drawn on its own.
                    page.getMPaintPath().reset();
                    page.getMPaintPath()
                            .moveTo((float) (box.ul_x * scale), (float) (box.ul_y * scale));
                    page.getMPaintPath()
                            .lineTo((float) (box.ll_x * scale), (float) (box.ll_y * scale));
                    page.getMPaintPath()
                            .lineTo((float) (box.lr_x * scale), (float) (box.lr_y * scale));
                    page.getMPaintPath()
                            .lineTo((float) (box.ur_x * scale), (float) (box.ur_y * scale));
                    page.getMPaintPath().close();
                    canvas.drawPath(page.getMPaintPath(), page.getMPaint());
                }
            }
        }

        {
            // Text highlighting
            page.getMPaint().setColor(AnnotationStyle.colorHighlight);
            // Only the colour changes here; the style is still FILL from the reset, so
            // BoundsCollector fills one rectangle per line it is given.
            page.getAnnotation().selector.collectSelection(new BoundsCollector(canvas, scale, page));
        }

        {
            // Text selection
            AnnotationItem selectionItem = page.getAnnotation().selectedAnnotation;
            if (selectionItem != null) {
                // Switches the shared paint to a stroke whose width is scaled like the
                // coordinates; this style stays set until the ink block resets the paint.
                Paint paint = page.getMPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(AnnotationStyle.colorBlueStroke);
                paint.setStrokeWidth(AnnotationStyle.strokeWidthThick * scale);
                Rect box = selectionItem.bounds;
                canvas.drawRect(
                        box.x0 * scale,
                        box.y0 * scale,
                        box.x1 * scale,
                        box.y1 * scale,
                        page.getMPaint()
                );
            }
        }

        {
            // Draw the ink annotation
            ArrayList<ArrayList<Point>> annotation = page.getAnnotation().inkState.strokes;
            if (annotation != null) {
                // Path and paint are both reset here, so nothing set by the earlier blocks carries
                // into stroke drawing.
                page.getMPaintPath().reset();
                Paint paint = page.getMPaint();
                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(AnnotationStyle.strokeWidthDefault * scale);
                paint.setColor(AnnotationStyle.colorBlack);
                for (ArrayList<Point> list : annotation) {
                    // Strokes of two or more points are smoothed into the shared path: each quadTo
                    // uses the previous point as control and ends midway to the next point, and a
                    // final lineTo reaches the last point. For (0,0), (10,0), (10,10) at scale 1
                    // this gives quadTo(0,0,5,0), quadTo(10,0,10,5), lineTo(10,10).
                    if (list.size() >= 2) {
                        Iterator it = list.iterator();
                        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                        Point p = (Point) it.next();
                        float mX = p.x * scale;
                        float mY = p.y * scale;
                        page.getMPaintPath().moveTo(mX, mY);
                        while (it.hasNext()) {
                            Point point = (Point) it.next();
                            float x = point.x * scale;
                            float y = point.y * scale;
                            float midX = (mX + x) / 2.0f;
                            float midY = (mY + y) / 2.0f;
                            page.getMPaintPath().
                                    quadTo(mX, mY, midX, midY);
                            mX = x;
                            mY = y;
                        }
                        page.getMPaintPath().lineTo(mX, mY);
                    } else {
                        // A stroke with fewer than two points becomes a dot of radius
                        // strokeWidthDefault × scale at its first point, drawn now while the style
                        // is still FILL.
                        canvas.drawCircle(
                                list.get(0).x * scale,
                                list.get(0).y * scale,
                                AnnotationStyle.strokeWidthDefault * scale,
                                page.getMPaint());
                    }
                }
                // All smoothed strokes sit in one path and are stroked in a single draw after the
                // loop, so the dots lie beneath them.
                page.getMPaint().setStyle(Paint.Style.STROKE);
                canvas.drawPath(page.getMPaintPath(), page.getMPaint());
            }
        }
    }

}
