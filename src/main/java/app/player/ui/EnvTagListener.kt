package app.player.ui

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/** Sends the preferences to [envHolder] whenever the environment tag changes. */
internal class EnvTagListener(private val envHolder: ProducerScope<SharedPreferences>) :
  SharedPreferences.OnSharedPreferenceChangeListener {
  override fun onSharedPreferenceChanged(
    sp: SharedPreferences?,
    key: String?,
  ) {
    // Every other key, including null, is ignored.
    if (key == "ENV_TAG") {
      // trySend never suspends; a failed send is dropped.
      envHolder.trySend(sp!!)
    }
  }
}
