package app.pdf2;

import app.camera.Logger;
import app.enums.EntryList;

/**
 * Declaration order fixes the ordinals: LIGHT 0, NORMAL 1, DARK 2.
 */
public enum AppThemeMode {
    LIGHT,
    NORMAL,
    DARK;

    private static final EntryList ENTRIES = Logger.entriesOf(values());
}
