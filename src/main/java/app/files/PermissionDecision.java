/*
 * Four possible results of a permission request, delivered through PermissionSheet.onDecision.
 */
package app.files;

import kotlin.enums.EnumEntries;

import app.camera.Logger;

public enum PermissionDecision {
    GRANT,
    DENY,
    DISABLE,
    ABANDON;

    private static final EnumEntries $ENTRIES = Logger.enumEntries(values());
}
