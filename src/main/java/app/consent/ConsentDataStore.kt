package app.consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one DataStore for this file name, since two live instances on one file
 * fail at runtime.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("consent_settings")
