/*
 * Turns preference change callbacks into a channel producer that sends the SharedPreferences
 * whenever its registered listener reports a change, and keeps that listener registered only while
 * the producer stays open.
 */
package app.player.ui

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class PreferenceWatcher(private val preferences: SharedPreferences) : suspend (ProducerScope<SharedPreferences>) -> Unit {
  override suspend fun invoke(scope: ProducerScope<SharedPreferences>) {
    // Each invocation creates its own listener, so every producer has its own registration and its
    // own unregistration.
    val listener = EnvTagListener(scope)
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Keeps the listener registered until the collector goes away.
    scope.awaitClose {
      preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
  }
}
