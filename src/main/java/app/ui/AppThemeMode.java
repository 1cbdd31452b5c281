/*
 * Three app theme modes, light, normal and dark, with their entries list.
 */
package app.ui;

import app.camera.Logger;
import kotlin.enums.EnumEntries;

public enum AppThemeMode {
    LIGHT,
    NORMAL,
    DARK;

    private static final EnumEntries ENTRIES = Logger.entriesOf(values());
}
