package app.files;

import androidx.datastore.preferences.protobuf.y1_2;

import enums.EntryList;

import app.camera.Logger;

public enum PermissionType {
    STORAGE,
    CAMERA;

    private static final EntryList $ENTRIES = Logger.enumEntries(values());

    public final String getManifestPermission() {
        switch (this) {
            case STORAGE:
                // Storage means all-files access when manageStorageSupported is set, and write
                // external storage otherwise.
                return AppSettings.manageStorageSupported ? "android.permission.MANAGE_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";
            case CAMERA:
                return "android.permission.CAMERA";
            default:
                throw new y1_2(0, 0);
        }
    }
}
