/*
 * Second table with the same ordinal-to-branch mapping: STORAGE is 1, CAMERA is 2, and unfilled
 * slots are 0.
 */
package app.files;

public abstract class PermissionTypeWhenMappingsAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PermissionType.values().length];
        try {
            // A NoSuchFieldError for a missing constant is swallowed, which leaves that entry at
            // 0.
            mapping[PermissionType.STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PermissionType.CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
