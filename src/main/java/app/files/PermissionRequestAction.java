/*
 * Callback run by a permission bottom-sheet button. It hides the sheet, then either requests the
 * permission again through PermissionSheet (mode 0) or opens a system settings screen for this app
 * (mode 1). The mode comes from which constructor is used. Both constructors take the same four
 * types in a different order, so argument order alone selects the behavior.
 */
package app.files;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.feedback.dialog.BottomDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements Function0 {
    public final int mode;
    public final BottomDialog sheet;
    public final PermissionType permission;
    public final PermissionSheet permissionManager;
    public final Activity activity;

    // Mode 1: opens the system settings screen for the permission.
    public PermissionRequestAction(BottomDialog bottomDialog, PermissionType permissionType, PermissionSheet permissionSheet, Activity activity) {
        super(0);
        this.mode = 1;
        this.sheet = bottomDialog;
        this.permission = permissionType;
        this.permissionManager = permissionSheet;
        this.activity = activity;
    }

    // Mode 0: requests the permission again.
    public PermissionRequestAction(BottomDialog bottomDialog, PermissionSheet permissionSheet, Activity activity, PermissionType permissionType) {
        super(0);
        this.mode = 0;
        this.sheet = bottomDialog;
        this.permissionManager = permissionSheet;
        this.activity = activity;
        this.permission = permissionType;
    }

    public final void perform() {
        switch (mode) {
            case 1:
                this.sheet.hide();
                // Storage goes to the all-files-access settings only when
                // PermissionSheet.manageStorageSupported is set. Camera, and storage otherwise, go
                // to the app details page.
                if (this.permission == PermissionType.STORAGE && PermissionSheet.manageStorageSupported) {
                    this.permissionManager.getClass();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // A package URI built from this app's package name opens the screen for this
                    // app only.
                    intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                    // Both settings screens return under SETTINGS_REQUEST_CODE, so a result cannot
                    // tell them apart by code.
                    this.activity.startActivityForResult(intent, PermissionSheet.SETTINGS_REQUEST_CODE);
                } else {
                    this.permissionManager.getClass();
                    Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent2.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                    this.activity.startActivityForResult(intent2, PermissionSheet.SETTINGS_REQUEST_CODE);
                }
                return;
            default:
                this.sheet.hide();
                // The third argument is passed as null.
                this.permissionManager.requestPermission(this.activity, this.permission, null);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // invoke lets Kotlin code call the action as a plain no-argument function.
        perform();
        return unit;
    }
}
