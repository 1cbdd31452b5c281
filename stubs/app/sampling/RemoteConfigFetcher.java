// Stand-in for Firebase Sessions' RemoteSettings: session settings fetched from the settings server
// and kept in the settings DataStore. A fetch failure is logged by FetchFailureLogger.
package app.sampling;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.remote.RemoteConfigApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.time.Duration;

public final class RemoteConfigFetcher implements SessionConfigSource {
    public final CoroutineContext backgroundDispatcher;
    public final RemoteConfigApi installationsApi;
    public final Object appInfo;
    public final ConfigFetchClient configsFetcher;
    public final SessionConfigWriter settingsCache;

    public RemoteConfigFetcher(CoroutineContext backgroundDispatcher, RemoteConfigApi installationsApi, Object appInfo,
                               ConfigFetchClient configsFetcher, DataStore<Preferences> dataStore) {
        this.backgroundDispatcher = backgroundDispatcher;
        this.installationsApi = installationsApi;
        this.appInfo = appInfo;
        this.configsFetcher = configsFetcher;
        this.settingsCache = new SessionConfigWriter(dataStore);
    }

    @Override
    public Boolean getSessionEnabled() {
        return settingsCache.sessionConfigs.sessionEnabled;
    }

    @Override
    public Double getSamplingRate() {
        return settingsCache.sessionConfigs.sessionSamplingRate;
    }

    @Override
    public Duration getRestartTimeout() {
        Integer seconds = settingsCache.sessionConfigs.sessionRestartTimeout;
        return seconds == null ? null : SampleRateProvider.restartTimeout(seconds);
    }

    @Override
    public Object refreshRemoteConfig(Continuation continuation) {
        return fetchConfigs(continuation);
    }

    /**
     * Always fetches, and no result is ever stored; Firebase Sessions' RemoteSettings fetches only
     * when its cache is stale and saves the reply.
     */
    public Object fetchConfigs(Continuation continuation) {
        return configsFetcher.doConfigFetch(new FetchFailureLogger(2, null), continuation);
    }
}
