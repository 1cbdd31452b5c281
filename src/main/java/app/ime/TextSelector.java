/*
 * Holds a selection rectangle and a page's structured text, and reports which chars fall inside
 * the selection. collectSelection walks blocks, then lines, then chars, calling the visitor's
 * startLine, addChar and endLine. Both fields must be set first, or nothing is visited.
 */
package app.ime;

import android.graphics.RectF;

import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;

public final class TextSelector {

    public final AnnotationManager manager;

    public TextSelector(AnnotationManager manager) {
        this.manager = manager;
    }

    /**
     * Compared directly with the text bboxes, so it must use their coordinates; top is read as the
     * selection's start row and bottom as its end row. Null disables collection.
     */
    public RectF selection;

    /**
     * Set by TextLoadTask; null disables collection.
     */
    public StructuredText text;

    public final void collectSelection(TextCharVisitor visitor) {
        RectF selRect = selection;
        if (selRect == null) {
            return;
        }
        StructuredText.TextChar ch;
        if (text == null) {
            return;
        }
        int block_num = text.getBlocks().length;
        for (int block_idx = 0; block_idx < block_num; block_idx++) {
            StructuredText.TextBlock block = text.getBlocks()[block_idx];
            // Skips blocks lying wholly above top or wholly below bottom; a block that only
            // touches an edge is still visited.
            if (block.bbox.y1 < selRect.top ||
                    block.bbox.y0 > selRect.bottom) {
                continue;
            }
            int line_num = block.lines.length;
            for (int line_idx = 0; line_idx < line_num; line_idx++) {
                StructuredText.TextLine line = block.lines[line_idx];
                if (line.bbox.y1 < selRect.top ||
                        line.bbox.y0 > selRect.bottom) {
                    continue;
                }
                if (line.chars.length == 0) {
                    continue;
                }
                // With these defaults, a line lying wholly between top and bottom yields every
                // char.
                boolean startsAbove = false;
                boolean endsBelow = false;
                float left = Float.NEGATIVE_INFINITY;
                float right = Float.POSITIVE_INFINITY;

                // A line starting above the selection takes only chars to the right of left,
                // through the end of the line. Example: with left 100, a char at x0 100 is
                // excluded and one at x0 101 is taken.
                if (line.bbox.y0 < selRect.top) {
                    left = selRect.left;
                    startsAbove = true;
                }
                // A line ending below the selection takes only chars to the left of right, from
                // the start of the line.
                if (line.bbox.y1 > selRect.bottom) {
                    right = selRect.right;
                    endsBelow = true;
                }
                // A line crossing both edges of the selection is bounded by its horizontal span.
                if (startsAbove && endsBelow) {
                    // min and max let a selection dragged right-to-left still yield the chars
                    // between its edges: left 300 and right 100 give the span 100 to 300. The
                    // one-edge cases above use the raw values.
                    float min = Math.min(selRect.left, selRect.right);
                    float max = Math.max(selRect.left, selRect.right);
                    left = min;
                    right = max;
                }
                // startLine and endLine run even when no char passes, so a visitor must accept
                // empty lines.
                visitor.startLine();
                int len = line.chars.length;
                for (int ch_idx = 0; ch_idx < len; ch_idx++) {
                    ch = line.chars[ch_idx];
                    Rect bbox = ch.quad.toRect();
                    // The comparisons are strict, so a char lying exactly on either edge is left
                    // out.
                    if (bbox.x0 > left && bbox.x1 < right) {
                        visitor.addChar(ch);
                    }
                }
                visitor.endLine();
            }
        }
    }

}
