package app.adapter;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.shape.BaseShapeDrawable;
import app.shape.ShapeAppearance;
import app.shape.ShapeDrawableState;

public final class ClipBoundsState extends ShapeDrawableState {
    public final RectF clipBounds; 

    public ClipBoundsState(ShapeAppearance shapeState, RectF rectF) {
        super(shapeState);
        this.clipBounds = rectF;
    }

    public ClipBoundsState(ClipBoundsState clipBoundsState) {
        super(clipBoundsState);
        this.clipBounds = clipBoundsState.clipBounds;
    }

    @Override
    public final Drawable newDrawable() {
        BaseShapeDrawable clipBoundsDrawable = new ClipBoundsDrawable(this);
        clipBoundsDrawable.invalidateSelf();
        return clipBoundsDrawable;
    }
}
