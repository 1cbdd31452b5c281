/*
 * Nine display sizes, each pairing a dpi from 270 to 414 in steps of 18 with an index from 9 down
 * to 1.
 */
package app.ui;

import app.camera.Logger;
import kotlin.enums.EnumEntries;

public enum DisplaySize {
    XXXXS(270, 9f),
    XXXS(288, 8f),
    XXS(306, 7f),
    XS(324, 6f),
    S(342, 5f),
    M(360, 4f),
    L(378, 3f),
    XL(396, 2f),
    XXL(414, 1f);

    public static final DisplaySizeCompanion Companion = new DisplaySizeCompanion();

    private static final String KEY_DISPLAY_SIZE = "common_lib_display_size";

    private static final int NOT_SET = Integer.MIN_VALUE;

    private static final EnumEntries ENTRIES = Logger.entriesOf(values());

    private final int dpi;

    private final float index;

    DisplaySize(int dpi, float index) {
        this.dpi = dpi;
        this.index = index;
    }

    public final int getDpi() {
        return this.dpi;
    }

    /**
     * Example: M prints as "DisplaySize.M (dpi: 360)".
     */
    public String toString() {
        return "DisplaySize." + name() + " (dpi: " + this.dpi + ')';
    }
}
