/*
 * Draws the shape from its ClipBoundsState but cuts the state's clip rectangle out of it, unless
 * that rectangle is empty.
 */
package app.adapter;

import android.graphics.Canvas;

public final class ClipBoundsDrawable extends ClipBoundsDrawableBase {

    public ClipBoundsDrawable(ClipBoundsState clipBoundsState) {
        super(clipBoundsState);
    }

    // Leaves the clip bounds area out of the drawn shape.
    @Override
    public final void drawShape(Canvas canvas) {
        if (this.shape.clipBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and restore keep the clip-out from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipOutRect(this.shape.clipBounds);
        super.drawShape(canvas);
        canvas.restore();
    }
}
