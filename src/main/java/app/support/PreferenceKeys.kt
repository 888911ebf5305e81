@file:JvmName("PreferenceKeys")

package app.support

import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference

// The stored key of a track preference under the name that the player's settings call,
// PlayerUiUtils.getKey's "<languageCode>_<roleFlag>".

fun AudioPreference.preferenceKey(): String = with(PlayerUiUtils) { getKey() }

fun TextPreference.preferenceKey(): String = with(PlayerUiUtils) { getKey() }
