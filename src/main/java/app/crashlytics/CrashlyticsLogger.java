package app.crashlytics;

import android.util.Log;

import app.crashlytics.a_2;

import t7.q_2;

public final class CrashlyticsLogger implements a_2 {
    @Override
    public final void d(q_2 logRecord) {
        // Level 3 is Log.DEBUG, checked against the FirebaseCrashlytics tag.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
