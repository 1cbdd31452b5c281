// Stand-in for Material's MaterialShapeDrawableState (package-private in the served Material): the
// shape a drawable draws, shared between its copies.
package app.shape;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Abstract, so newDrawable is left to subclasses; Material's state builds a MaterialShapeDrawable
 * from itself.
 */
public abstract class ShapeDrawableState extends Drawable.ConstantState {
    public final ShapeAppearanceModel shapeAppearance;

    public ShapeDrawableState(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }

    public ShapeDrawableState(ShapeDrawableState state) {
        this.shapeAppearance = state.shapeAppearance;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
