// Stand-in for Crashlytics' DataCollectionArbiter: whether crash reports are collected. The app's
// stored setting wins, then the manifest flag, then Firebase's data collection default. The fields
// keep the names the copied code reads: b the waiting task was completed, c the setting came from
// the manifest, d the preferences, e the FirebaseApp, f the lock of g, g the task collection
// waiters wait on, i the setting.
package t7;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import firebase.settings.FirebaseDataCollectionConfig;

public final class DataCollectionArbiter {
    public boolean b;
    public boolean c;
    public final Object d;
    public final Object e;
    public final Object f = new Object();
    public Object g = new TaskCompletionSource<Void>();
    public Boolean i;
    private final boolean dataCollectionDefault;

    public DataCollectionArbiter(FirebaseApp app) {
        Context context = app.getApplicationContext();
        this.e = app;
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        this.d = prefs;
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            this.i = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        } else {
            this.i = a(context);
            this.c = this.i != null;
        }
        // Read once here, whereas Crashlytics' arbiter asks FirebaseApp for this default on every
        // check, so a later change to it goes unseen by this stub.
        this.dataCollectionDefault = new FirebaseDataCollectionConfig(context, context.getPackageName()).dataCollectionEnabled;
        synchronized (f) {
            if (b()) {
                ((TaskCompletionSource<Void>) g).setResult(null);
                b = true;
            }
        }
    }

    // The manifest's firebase_crashlytics_collection_enabled flag, or null without one.
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("firebase_crashlytics_collection_enabled")) {
                return info.metaData.getBoolean("firebase_crashlytics_collection_enabled");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    public boolean b() {
        return i != null ? i : dataCollectionDefault;
    }
}
