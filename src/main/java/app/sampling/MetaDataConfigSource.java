/*
 * Reads session settings from the app's manifest meta-data, loaded once in the constructor. Each
 * getter returns null when its key is absent, and refreshRemoteConfig completes without doing any
 * work.
 */
package app.sampling;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;


public final class MetaDataConfigSource implements SessionConfigSource {

    public final Bundle metaData;

    public MetaDataConfigSource(Context context) {
        Bundle meta;
        try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                );
                meta = appInfo.metaData;
        } catch (Throwable th) {
                // A lookup failure such as PackageManager.NameNotFoundException is rethrown
                // unchanged, so construction fails instead of falling back.
                throw sneakyThrow(th);
        }
        if (meta == null) {
            // An app with no meta-data gets the empty bundle, so every getter returns null instead
            // of throwing.
            meta = Bundle.EMPTY;
        }
        this.metaData = meta;

    }

    @Override
    public Boolean getSessionEnabled() {
        Bundle bundle = this.metaData;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            // Bundle.getBoolean returns false when the key holds a value of another type.
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public Double getSamplingRate() {
        Bundle bundle = this.metaData;
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            // Bundle.getDouble returns 0.0 when the key holds a value of another type.
            return Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    @Override
    public kotlin.time.Duration getRestartTimeout() {
        Bundle bundle = this.metaData;
        if (!bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            return null;
        }
        // The value is read as an int and handed to SampleRateProvider.restartTimeout. A stored
        // value of another type reads as 0.
        int seconds = bundle.getInt("firebase_sessions_sessions_restart_timeout");
        return SampleRateProvider.restartTimeout(seconds);
    }

    @Override
    public Object refreshRemoteConfig(kotlin.coroutines.Continuation continuation) {
        // The manifest has nothing to refresh, so this completes at once with Unit.
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the original throwable propagates whether it is
        // checked or not. The RuntimeException return type only exists so callers can write throw
        // sneakyThrow(th).
        throw (T) th;
    }
}
