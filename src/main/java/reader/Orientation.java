/*
 * Screen orientation choices, with AUTO alongside the two fixed ones.
 */
package reader;

import app.camera.Logger;

public enum Orientation {
    AUTO,
    PORTRAIT,
    LANDSCAPE;

    private static final kotlin.enums.EnumEntries $ENTRIES = Logger.enumEntries(values());
}
