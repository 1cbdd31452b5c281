/*
 * Decides whether Firebase data collection is enabled by default for a package. A stored
 * preference is checked first, then the app's manifest meta-data, and the fallback is true.
 */
package firebase.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class FirebaseDataCollectionConfig {
    public final boolean dataCollectionEnabled;

    public FirebaseDataCollectionConfig(Context context, String packageName) {
        // The preferences are read from device-protected storage, readable before the first
        // unlock.
        Context appContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // The preferences file name is the Firebase common prefix followed by the given package
        // name. The manifest lookup below uses the context's own package name instead.
        SharedPreferences prefs = appContext.getSharedPreferences("com.google.firebase.common.prefs:" + packageName, Context.MODE_PRIVATE);

        boolean enabled;
        // A stored value, even false, overrides the manifest.
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            enabled = true;
            try {
                // A missing package manager, application info, meta-data or key leaves the default
                // true, and so does a package that cannot be found.
                PackageManager pm = appContext.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        dataCollectionEnabled = enabled;
    }
}
