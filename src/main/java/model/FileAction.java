/*
 * Five constants with no data; callers branch on which one arrives.
 */
package model;

/** What a file row's card or menu entry asks for. */
public enum FileAction {
    OPEN,
    DELETE,
    RENAME,
    DETAIL,
    SHARE
}
