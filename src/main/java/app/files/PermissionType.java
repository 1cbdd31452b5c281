package app.files;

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
                // Storage means all-files access when manageStorageSupported is set, and write
                // external storage otherwise.
                return AppSettings.manageStorageSupported ? "android.permission.MANAGE_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";
            case CAMERA:
                return "android.permission.CAMERA";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
