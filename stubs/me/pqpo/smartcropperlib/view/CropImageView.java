// Stand-in for SmartCropper's CropImageView (not served): shows the picture with the page's
// outline, moves the corner nearest to a drag, and crops the picture to the quadrilateral given
// by the crop points (top left, top right, bottom right, bottom left), straightened to a rectangle.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point[] cropPoints;
    private int dragged;

    /**
     * attrs reach only the image view: none of the line, point, guideline or magnifier attributes
     * that SmartCropper's view reads are applied, and the outline's color and width stay fixed.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0x2E, 0x7D, 0xF6));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** Null points mean the whole picture. */
    public void setCropPoints(Point[] points) {
        this.cropPoints = points;
        invalidate();
    }

    /** The cropped page, or null without a picture. */
    public Bitmap crop() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Point[] p = cropPoints;
        if (p == null || p.length != 4) {
            return source;
        }
        if (p[0].y == p[1].y && p[2].y == p[3].y && p[0].x == p[3].x && p[1].x == p[2].x) {
            int width = Math.min(p[1].x + 1, source.getWidth()) - p[0].x;
            int height = Math.min(p[3].y + 1, source.getHeight()) - p[0].y;
            return Bitmap.createBitmap(source, p[0].x, p[0].y, width, height);
        }
        int width = (int) Math.max(Math.hypot(p[1].x - p[0].x, p[1].y - p[0].y), Math.hypot(p[2].x - p[3].x, p[2].y - p[3].y));
        int height = (int) Math.max(Math.hypot(p[3].x - p[0].x, p[3].y - p[0].y), Math.hypot(p[2].x - p[1].x, p[2].y - p[1].y));
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(new float[]{p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y}, 0,
                new float[]{0, 0, width, 0, width, height, 0, height}, 0, 4);
        Bitmap page = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        new Canvas(page).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return page;
    }

    /** A drag moves the corner nearest to where it started, kept on the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point[] p = cropPoints;
        Matrix toPicture = new Matrix();
        if (p == null || p.length != 4 || getDrawable() == null || !getImageMatrix().invert(toPicture)) {
            return super.onTouchEvent(event);
        }
        float[] touch = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toPicture.mapPoints(touch);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(p[i].x - touch[0], p[i].y - touch[1]) < Math.hypot(p[dragged].x - touch[0], p[dragged].y - touch[1])) {
                    dragged = i;
                }
            }
        }
        p[dragged].set(Math.round(Math.max(0, Math.min(touch[0], getDrawable().getIntrinsicWidth() - 1))),
                Math.round(Math.max(0, Math.min(touch[1], getDrawable().getIntrinsicHeight() - 1))));
        invalidate();
        return true;
    }

    /**
     * Draws only the outline, whereas SmartCropper's view also draws corner handles, guidelines, a
     * mask and a magnifier.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point[] p = cropPoints;
        if (p == null || p.length != 4 || getDrawable() == null) {
            return;
        }
        float[] corners = new float[8];
        for (int i = 0; i < 4; i++) {
            corners[2 * i] = p[i].x;
            corners[2 * i + 1] = p[i].y;
        }
        getImageMatrix().mapPoints(corners);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(corners[2 * i] + getPaddingLeft(), corners[2 * i + 1] + getPaddingTop(),
                    corners[2 * j] + getPaddingLeft(), corners[2 * j + 1] + getPaddingTop(), linePaint);
        }
    }
}
