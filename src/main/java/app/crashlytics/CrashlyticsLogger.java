package app.crashlytics;

import android.util.Log;

import core.LogRecord;

public final class CrashlyticsLogger implements LogSink {
    @Override
    public final void registerHandler(LogRecord logRecord) {
        // Level 3 is Log.DEBUG, checked against the FirebaseCrashlytics tag.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
