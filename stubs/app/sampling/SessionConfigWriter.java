// Stand-in for Firebase Sessions' SettingsCache: the session settings last read from or written to
// the settings DataStore.
package app.sampling;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.coroutines.Continuation;

public final class SessionConfigWriter {
    public static final Preferences.Key<Boolean> SESSIONS_ENABLED = PreferencesKeys.booleanKey("firebase_sessions_enabled");
    public static final Preferences.Key<Double> SAMPLING_RATE = PreferencesKeys.doubleKey("firebase_sessions_sampling_rate");
    public static final Preferences.Key<Integer> RESTART_TIMEOUT = PreferencesKeys.intKey("firebase_sessions_restart_timeout");
    public static final Preferences.Key<Integer> CACHE_DURATION = PreferencesKeys.intKey("firebase_sessions_cache_duration");
    public static final Preferences.Key<Long> CACHE_UPDATED_TIME = PreferencesKeys.longKey("firebase_sessions_cache_updated_time");

    public final DataStore<Preferences> dataStore;
    /**
     * Starts all null, and nothing is read until updatePreferences runs; Firebase Sessions'
     * SettingsCache loads the stored values when it is built.
     */
    public SessionConfigs sessionConfigs = new SessionConfigs(null, null, null, null, null);

    public SessionConfigWriter(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    public void updatePreferences(Preferences preferences) {
        sessionConfigs = new SessionConfigs(preferences.get(SESSIONS_ENABLED), preferences.get(SAMPLING_RATE),
                preferences.get(RESTART_TIMEOUT), preferences.get(CACHE_DURATION), preferences.get(CACHE_UPDATED_TIME));
    }

    public static void applyPreferences(SessionConfigWriter writer, MutablePreferences preferences) {
        writer.updatePreferences(preferences);
    }

    // Stores the value under the key, or removes the key for a null value, then rereads the settings.
    public Object updateConfigValue(Preferences.Key key, Object value, Continuation continuation) {
        return PreferencesKt.edit(dataStore, new PreferencesEditLambda(key, this, value, null), continuation);
    }
}
