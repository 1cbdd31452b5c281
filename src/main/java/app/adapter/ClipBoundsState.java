/*
 * Constant state that pairs a shape appearance with the rectangle ClipBoundsDrawable cuts out.
 * newDrawable builds a fresh ClipBoundsDrawable bound to this state.
 */
package app.adapter;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

import app.shape.BaseShapeDrawable;
import app.shape.ShapeDrawableState;

public final class ClipBoundsState extends ShapeDrawableState {
    public final RectF clipBounds; 

    public ClipBoundsState(ShapeAppearanceModel shapeState, RectF rectF) {
        super(shapeState);
        this.clipBounds = rectF;
    }

    public ClipBoundsState(ClipBoundsState clipBoundsState) {
        super(clipBoundsState);
        // This is the same RectF object, not a copy, so a change made through one state shows in
        // the other.
        this.clipBounds = clipBoundsState.clipBounds;
    }

    @Override
    public final Drawable newDrawable() {
        BaseShapeDrawable clipBoundsDrawable = new ClipBoundsDrawable(this);
        clipBoundsDrawable.invalidateSelf();
        return clipBoundsDrawable;
    }
}
