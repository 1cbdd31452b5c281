/*
 * The two permission kinds the app asks for, each mapped to an Android manifest permission string.
 */
package app.files;

import android.Manifest;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import app.camera.Logger;

public enum PermissionType {
    STORAGE,
    CAMERA;

    private static final EnumEntries $ENTRIES = Logger.enumEntries(values());

    public final String getManifestPermission() {
        switch (this) {
            case STORAGE:
                // Storage maps to the all-files permission when
                // PermissionSheet.manageStorageSupported is set, and to write access otherwise.
                return PermissionSheet.manageStorageSupported ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            case CAMERA:
                return Manifest.permission.CAMERA;
            default:
                // Cannot be reached with the two constants, but the switch still needs a result on
                // every path.
                throw new NoWhenBranchMatchedException();
        }
    }
}
