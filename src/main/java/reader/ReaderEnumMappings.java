/*
 * Holds two lookup tables indexed by enum ordinal: ToolbarMode (MAIN 1 to SAVE 5) and HitType
 * (ANNOTATION 1 to NOTHING 4). Each assignment is guarded on its own, so a constant that no longer
 * exists leaves its slot at 0, which matches no case.
 */
package reader;

import app.ime.HitType;

public abstract class ReaderEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values() so every ordinal has a slot. Constants not numbered here stay 0.
        int[] toolbarModes = new int[ToolbarMode.values().length];
        try {
            toolbarModes[ToolbarMode.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModes[ToolbarMode.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModes[ToolbarMode.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModes[ToolbarMode.ANNOTATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModes[ToolbarMode.SAVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = toolbarModes;
        // HitType is numbered separately, so its case numbers overlap those of the toolbar table
        // and must only be used against switches built on this array.
        int[] hitTypes = new int[HitType.values().length];
        try {
            hitTypes[HitType.ANNOTATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            hitTypes[HitType.LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            hitTypes[HitType.WIDGET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            hitTypes[HitType.NOTHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = hitTypes;
    }
}
