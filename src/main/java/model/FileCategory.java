/*
 * Two constants with no data; RECENT is ordinal 0 and FILE is ordinal 1.
 */
package model;

/** The Home tabs: the recent files and the file sources. */
public enum FileCategory {
    RECENT,
    FILE
}
