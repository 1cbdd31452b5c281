// Stand-in for Firebase Crashlytics' public entry (not served): recorded exceptions go to the
// app's Crashlytics stand-in, which logs them.
package com.google.firebase.crashlytics;

import app.crash.CrashlyticsWrapper;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        CrashlyticsWrapper.getInstance().recordException(throwable);
    }
}
