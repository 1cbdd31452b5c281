package ui.files;

import app.files.PermissionDecision;

/**
 * Each PermissionDecision ordinal maps to a case number from 1 to 4. A constant missing at run time
 * leaves its slot 0, which matches no case.
 */
public abstract class PermissionStateMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PermissionDecision.values().length];
        try {
            mapping[PermissionDecision.GRANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PermissionDecision.DENY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PermissionDecision.ABANDON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PermissionDecision.DISABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
