/*
 * Two theme variants, dark and light, with their entries list.
 */
package app.ui;

import app.camera.Logger;
import kotlin.enums.EnumEntries;

public enum ThemeVariant {
    DARK,
    LIGHT;

    private static final EnumEntries ENTRIES = Logger.entriesOf(values());
}
