/*
 * Two constants with no data; ALL is ordinal 0 and RECENT is ordinal 1.
 */
package model;

/** The sets of files a list shows: every stored file, or only the ones opened before. */
public enum FileSection {
    ALL,
    RECENT
}
