/*
 * Process-wide mutable fields with no locking here; each value stays until a caller overwrites it,
 * and the boxed Integers may be null.
 */
package stats;

/**
 * The file about to be opened, set by the screen that opens it and read into the open-file event:
 * where it was opened from, its path, name length, list position and origin.
 */
public final class AnalyticsParams {
    public static String source;
    public static String filePath;
    public static Integer nameLength;
    public static Integer position;
    public static String origin;
}
