/*
 * Base shape drawable that holds a ClipBoundsState and lets callers move its clip rectangle. It
 * redraws only when the rectangle actually changes.
 */
package app.adapter;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.shape.BaseShapeDrawable;

public abstract class ClipBoundsDrawableBase extends BaseShapeDrawable {
    public static final int UNSET_VALUE;
    public ClipBoundsState shape;

    public ClipBoundsDrawableBase(ClipBoundsState clipBoundsState) {
        super(clipBoundsState);
        this.shape = clipBoundsState;
    }

    static {
        UNSET_VALUE = 0;
    }

    @Override
    public final Drawable mutate() {
        // The copy constructor reuses the same clipBounds RectF, so the rectangle stays shared
        // with drawables built from the old state.
        this.shape = new ClipBoundsState(this.shape);
        return this;
    }

    public final void setClipBounds(float left, float top, float right, float bottom) {
        ClipBoundsState clipBoundsState = this.shape;
        RectF rectF = clipBoundsState.clipBounds;
        // Uses exact float comparison; setting an identical rectangle skips invalidateSelf.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
