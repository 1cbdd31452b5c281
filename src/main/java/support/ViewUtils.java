/*
 * Forwards to util.ViewUtils.sameRect, which compares the four corner coordinates exactly.
 */
package support;

import com.artifex.mupdf.fitz.Rect;

/** The value comparison of page rectangles under this name. */
public final class ViewUtils {

    public static boolean rectsEqual(Rect a, Rect b) { return util.ViewUtils.sameRect(a, b); }
}
