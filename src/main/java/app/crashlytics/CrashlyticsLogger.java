/*
 * A LogSink whose handler, for each record passed in, only checks whether the FirebaseCrashlytics
 * tag logs at debug level.
 */
package app.crashlytics;

import android.util.Log;

import core.LogRecord;

public final class CrashlyticsLogger implements LogSink {
    @Override
    public final void registerHandler(LogRecord logRecord) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
