/*
 * Toolbar modes the reader switches between, one constant for each toolbar variant.
 */
package reader;

import app.camera.Logger;

public enum ToolbarMode {
    MAIN,
    SEARCH,
    ANNOTATION,
    DELETE,
    SAVE;

    private static final kotlin.enums.EnumEntries $ENTRIES = Logger.enumEntries(values());
}
