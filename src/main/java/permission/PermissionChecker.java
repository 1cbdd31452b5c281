/*
 * Each check is read fresh from the app context on every call; nothing is cached.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import app.files.PermissionSheet;
import app.files.PermissionType;

import com.mivelor.pdf.ReaderApp;

/** Whether the app holds a permission; storage means all-files access where the system has it. */
public final class PermissionChecker {

    public static boolean isGranted(PermissionType type) {
        // Where all-files access exists, storage is judged only by isExternalStorageManager, and
        // the manifest permission is not consulted.
        if (type == PermissionType.STORAGE && PermissionSheet.manageStorageSupported) {
            return Environment.isExternalStorageManager();
        }
        // Every other case compares the runtime permission with PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(ReaderApp.instance, type.getManifestPermission())
                == PackageManager.PERMISSION_GRANTED;
    }
}
