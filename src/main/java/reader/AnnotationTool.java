/*
 * Annotation tools, ranging from text markup styles to freehand ink.
 */
package reader;

import app.camera.Logger;

public enum AnnotationTool {
    COPY,
    HIGHLIGHT,
    UNDERLINE,
    STRIKEOUT,
    INK;

    private static final kotlin.enums.EnumEntries $ENTRIES = Logger.enumEntries(values());
}
