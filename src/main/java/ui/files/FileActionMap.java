/*
 * Holds a table that turns each FileAction ordinal into a switch case number, OPEN 1 through SHARE
 * 5.
 */
package ui.files;

import model.FileAction;

public abstract class FileActionMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FileAction.values().length];
        // Each entry sits in its own try, so a constant absent at run time leaves its slot 0,
        // which matches no case, and the others still fill.
        try {
            mapping[FileAction.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileAction.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileAction.RENAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileAction.DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileAction.SHARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
