@file:JvmName("PreferenceKeys")

package app.support

import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference

// The stored key of a track preference, "<languageCode>_<roleFlag>", as PlayerUiUtils.getKey
// makes it (PlayerUiUtils is left out: its image helpers need coil's internals).

fun AudioPreference.preferenceKey(): String = languageCode.orEmpty() + "_" + roleFlag

fun TextPreference.preferenceKey(): String = languageCode.orEmpty() + "_" + roleFlag
