/*
 * Chooses a sampling rate from a metadata source first and a remote-config source second. Each
 * candidate is accepted only within 0 to 1, with 1.0 as the fallback. Construction builds both
 * sources from the Firebase app's application context and app info. The remote source also gets
 * its fetch client and a preferences DataStore. initializeSources refreshes the local source and
 * then the remote one.
 */
package app.sampling

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.process.HomeBinding
import app.process.WidgetManager
import app.remote.RemoteConfigApi
import com.google.firebase.FirebaseApp
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SampleRateProvider(
    firebaseApp: FirebaseApp,
    fetchContext: CoroutineContext,
    settingsContext: CoroutineContext,
    firebaseRemoteConfig: RemoteConfigApi?,
) {

    companion object {
        /**
         * The delegate sits in the companion, so every instance reads the same DataStore file per
         * process.
         */
        private val Context.preferences: DataStore<Preferences> by
            preferencesDataStore(WidgetManager.dataStoreName)

        /** A restart timeout given in whole seconds, for the Java sources. */
        @JvmStatic
        @JvmName("restartTimeout")
        fun restartTimeout(seconds: Int): Duration? = seconds.toDuration(DurationUnit.SECONDS)
    }

    private val localSource: SessionConfigSource
    private val remoteSource: SessionConfigSource

    init {
        val context = firebaseApp.applicationContext
        val appInfo = HomeBinding.appInfo(firebaseApp)
        localSource = MetaDataConfigSource(context)
        val fetchClient = ConfigFetchClient(appInfo, fetchContext)
        remoteSource = RemoteConfigFetcher(
            settingsContext,
            firebaseRemoteConfig,
            appInfo,
            fetchClient,
            context.preferences
        )
    }

    fun sampleRate(): Double {
        // For example, a local 1.5 is rejected and the remote value is tried; a remote 0.25 is
        // then returned.
        localSource.getSamplingRate()?.toDouble()?.let {
            if (it in 0.0..1.0) {
                return it
            }
        }
        remoteSource.getSamplingRate()?.toDouble()?.let {
            if (it in 0.0..1.0) {
                return it
            }
        }
        // Reached when both sources give null or a value outside 0 to 1.
        return 1.0
    }

    suspend fun initializeSources() {
        // Refreshes run in sequence; the remote refresh starts only after the local one returns.
        localSource.refreshRemoteConfig()
        remoteSource.refreshRemoteConfig()
    }
}
