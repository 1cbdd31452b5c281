// Stand-in for Firebase Sessions' SessionEvents.getApplicationInfo: the application facts that
// settings requests carry, here the app's own ApplicationInfo.
package app.process;

import android.content.pm.ApplicationInfo;

import com.google.firebase.FirebaseApp;

public final class HomeBinding {
    public static ApplicationInfo appInfo(FirebaseApp firebaseApp) {
        return firebaseApp.getApplicationContext().getApplicationInfo();
    }
}
