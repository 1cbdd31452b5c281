/*
 * Names five font weights, each holding an integer index returned by getIndex, and creates one
 * companion instance when the class initializes.
 */
package app.ui;

import app.camera.Logger;
import kotlin.enums.EnumEntries;

/**
 * Ordered from lightest to boldest. Index equals the ordinal, running 0 to 4.
 */
public enum FontWeight {
    LIGHT(0),
    REGULAR(1),
    MEDIUM(2),
    SEMIBOLD(3),
    BOLD(4);

    public static final FontWeightCompanion Companion;
    private final int index;

    private static final EnumEntries ENTRIES = Logger.entriesOf(values());

    private FontWeight(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    static {
        // Runs after every constant and ENTRIES are built, since static initializers execute in
        // textual order.
        Companion = new FontWeightCompanion();
    }
}
