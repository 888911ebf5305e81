package preferences

import app.support.preferenceKey as storedKey
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference

// The stored key of a track preference as the player settings sheet calls it: the key that
// PlaybackPreferencesViewModel stores (app.support's preferenceKey).

fun preferenceKey(preference: AudioPreference): String = preference.storedKey()

fun preferenceKey(preference: TextPreference): String = preference.storedKey()
