/*
 * TextCharVisitor that turns each visited line into one axis-aligned Quad enclosing its chars, and
 * appends it to the list it was given.
 */
package app.ime;

import android.graphics.RectF;

import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.StructuredText;

import java.util.ArrayList;

public final class SelectionCollector implements TextCharVisitor {

    public final ArrayList quads;
    public RectF bounds;

    public SelectionCollector(ArrayList quads) {
        this.quads = quads;
    }

    @Override
    public final void startLine() {
        // Each line gets a new empty RectF. addChar without a preceding startLine finds null
        // bounds and throws.
        bounds = new RectF();
    }

    @Override
    public final void endLine() {
        RectF bounds = this.bounds;
        if (bounds == null) return;
        // A line with no chars added keeps its bounds empty and adds no quad.
        if (bounds.isEmpty()) return;
        Quad quad;
        quad = new Quad(
                bounds.left, bounds.top,        //ul
                bounds.right, bounds.top,       //ur
                bounds.left, bounds.bottom,     //ll
                bounds.right, bounds.bottom);   //lr
        quads.add(quad);
    }

    @Override
    public final void addChar(StructuredText.TextChar ch) {
        Quad q = ch.quad;
        // Only the upper-left and lower-right corners are used. Example: chars at (10,20)-(15,30)
        // and (15,20)-(22,30) grow the bounds to left 10, top 20, right 22, bottom 30.
        bounds.union(q.ul_x, q.ul_y, q.lr_x, q.lr_y);
    }

}
