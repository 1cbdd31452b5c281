/*
 * Reads the saved display size preference and maps it to a DisplaySize by dpi.
 */
package app.ui;

import app.util.Checks;

public final class DisplaySizeCompanion {

    public static DisplaySize findByDpi() {
        int rawValue = Checks.getPrefInt(
                Integer.MIN_VALUE,
                "common_lib_display_size"
        );
        DisplaySize.Companion.getClass();

        // Integer.MIN_VALUE is the default passed above, so it means no saved value. A stored 360
        // returns M, while 361 matches no size and returns null.
        if (rawValue == Integer.MIN_VALUE){
            return null;
        }

        DisplaySize[] values = DisplaySize.values();
        for (DisplaySize size : values) {
            if (size.getDpi() == rawValue) {
                return size;
            }
        }
        return null;
    }
}
