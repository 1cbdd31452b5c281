/*
 * Thin static wrappers over platform calls from newer Android API levels: system bar insets, past
 * process exit reasons, and SDK extension versions.
 */
package app.files;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

import java.util.List;

public abstract class CompatApi {
    public static Insets getNavigationBarInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.navigationBars());
    }

    public static Insets getStatusBarInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.statusBars());
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the calling app's own package. A pid of 0 and a maximum of 0 mean
        // all processes and all stored records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}
