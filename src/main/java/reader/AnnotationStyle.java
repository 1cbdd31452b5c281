/*
 * Shared annotation colors and stroke widths, computed once at class load; both widths are 1 dp
 * converted to pixels.
 */
package reader;

import android.graphics.Color;

import util.AppUtils;

public abstract class AnnotationStyle {

    public static final int colorBlack = Color.parseColor("#000000");
    public static final int strokeWidthDefault = AppUtils.dpToPx(1f);
    public static final int colorBlueStroke = Color.parseColor("#4444FF");
    public static final int strokeWidthThick = AppUtils.dpToPx(1f);
    /**
     * Eight hex digits parse as AARRGGBB, so this blue has alpha 0x80, about half opaque.
     */
    public static final int colorHighlight = Color.parseColor("#802572AC");
    public static final int colorLinkBlue = Color.parseColor("#0091FF");
    public static final int colorRed = Color.parseColor("#FF1722");
}
