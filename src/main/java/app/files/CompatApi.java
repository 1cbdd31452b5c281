package app.files;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

import java.util.List;

/**
 * These methods use API 30 classes and methods, so call them only on Android 11 or later.
 */
public abstract class CompatApi {
    // Inset type 2: navigation bars.
    public static Insets getNavigationBarInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(2);
    }

    // Inset type 1: status bars.
    public static Insets getStatusBarInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(1);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the calling app. pid 0 and maxNum 0 ask for all records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
