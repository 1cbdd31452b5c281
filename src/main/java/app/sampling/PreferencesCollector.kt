/*
 * Suspends until the writer's DataStore emits, takes that one snapshot and hands the converted
 * preferences to updatePreferences.
 */
package app.sampling

import kotlinx.coroutines.flow.first

object PreferencesCollector {

    suspend fun collect(writer: SessionConfigWriter): Unit =
        writer.dataStore.data.first().let { preferences ->
            writer.updatePreferences(preferences.toPreferences())
        }
}
