/*
 * Stores consent settings as string preferences in a DataStore. get reads the current snapshot,
 * and set and delete apply their changes as edits.
 */
package app.consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The delegate gives one DataStore per process for this file name, so every storage instance
 * shares it.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("consent_settings")

/** The consent disk cache's storage: string values in the "consent_settings" DataStore. */
class ConsentSettingsStorage(private val context: Context) : app.consent2.StorageReader {
    // Reads only the first snapshot and returns null when the key was never set or has been
    // deleted.
    override suspend fun get(key: String): String? =
        context.dataStore.data.first()[stringPreferencesKey(key)]

    override suspend fun set(key: String, value: String) {
        context.dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    override suspend fun delete(key: String) {
        // Removing a key that is absent leaves the preferences unchanged.
        context.dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }
}
