/*
 * Bundles the permission to ask for with the callback that should receive the outcome, for the
 * receiving screen to pass on.
 */
package events;

import app.files.PermissionType;

import kotlin.jvm.functions.Function1;

/** Asks the screen that holds the permission sheet to request the permission for the callback. */
public final class PermissionRequestEvent {
    public final PermissionType permissionType;
    public final Function1 callback;

    public PermissionRequestEvent(PermissionType permissionType, Function1 callback) {
        this.permissionType = permissionType;
        this.callback = callback;
    }
}
