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
        this.shape = new ClipBoundsState(this.shape);
        return this;
    }

    public final void setClipBounds(float f, float f2, float f3, float f4) {
        ClipBoundsState clipBoundsState = this.shape;
        RectF rectF = clipBoundsState.clipBounds;
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
