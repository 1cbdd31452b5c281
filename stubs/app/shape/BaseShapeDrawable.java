// Stand-in for the newer Material MaterialShapeDrawable API the copied cutout drawable uses: built
// from a shape state, drawn through drawShape; the drawing is the served MaterialShapeDrawable's.
package app.shape;

import android.graphics.Canvas;

import com.google.android.material.shape.MaterialShapeDrawable;

public abstract class BaseShapeDrawable extends MaterialShapeDrawable {
    public BaseShapeDrawable(ShapeDrawableState state) {
        // Only the state's shape is used; Material's constructor adopts the whole state object.
        super(state.shapeAppearance);
    }

    public void drawShape(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas);
    }
}
