/*
 * Acts as a no-argument factory whose result depends on index. Index 0 yields a
 * VideoActivityLambda. Any other value yields a new PlayerManager, configured from the activity's
 * preference manager and from the audio and text preferences stored in its secondary view model.
 * Settings go onto one builder in the order playback, analytics, accessibility, and the builder is
 * built once at the end.
 */
package app.content2

import app.callbacks.ActivityCallback
import app.history.VideoActivityLambda
import se.norsazo.player.PlayerManager
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.settings.AccessibilityParameters
import se.norsazo.player.settings.AnalyticsSettings
import se.norsazo.player.settings.ApiEnvironment
import se.norsazo.player.settings.DittoEnvironment
import se.norsazo.player.settings.PlaybackParameterSettings
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class VideoPlayerProvider(val activity: VideoActivity, val index: Int) : () -> Any {
    override fun invoke(): Any {
        val result = when (index) {
            0 -> {
                VideoActivityLambda(4, activity) as Any
            }

            else -> {
                var builder = PlayerManagerSettings.Builder()
                builder = builder.setPlaybackParameters(
                    PlaybackParameterSettings(
                        apiEnvironment = if (activity.preferenceManager.isPlayerEnvTagDefault) {
                            ApiEnvironment.Companion.production
                        } else ApiEnvironment.Companion.stage,
                        dittoEnvironment = if (activity.preferenceManager.isPlayerEnvTagDefault) {
                            DittoEnvironment.Companion.production
                        } else DittoEnvironment.Companion.stage,
                        videoApiUserAgent = "Example-Sport-Android-App",
                        restrictBufferForPrefetch = true
                    )
                )
                builder = builder.setAnalyticsSettings(
                    // The Helix client is ActivityCallback 8; the Nielsen, MultiTypeHolder 16, is left out and
                    // ActivityCallback 16 stands in for it.
                    AnalyticsSettings(helix = ActivityCallback(8, activity), nielsen = ActivityCallback(16, activity))
                )
                // Stored preferences hold a language and a track index.
                val textParts = activity.secondaryViewModel.textPreference.value.split('_', limit = 2)
                // Example: "sv_2" splits into "sv" and "2"; an empty stored value gives [""],
                // which becomes a null language.
                val textLanguage = textParts.getOrNull(0)?.takeIf { it.length > 0 }
                // A non-numeric part such as "en_x" gives 0, and limit 2 keeps "fr_1_2" as "fr"
                // and "1_2", which also gives 0; with no underscore the index stays null.
                val textIndex = textParts.getOrNull(1)?.let { it.toIntOrNull() ?: 0 }

                val audioParts = activity.secondaryViewModel.audioPreference.value.split('_', limit = 2)
                val audioLanguage = audioParts.getOrNull(0)?.takeIf { it.length > 0 }
                val audioIndex = audioParts.getOrNull(1)?.let { it.toIntOrNull() ?: 0 }

                // A null index becomes 0 here; the text preference gets "-1" as its third argument
                // only when no text language was stored.
                builder = builder.setAccessibilityParameters(
                    AccessibilityParameters(
                        AudioPreference(
                            audioLanguage,
                            audioIndex ?: 0
                        ), TextPreference(textLanguage, textIndex ?: 0,
                            if (textLanguage == null) "-1" else null)
                    )
                )
                // The manager is returned as Any, so callers must cast according to the index they
                // passed.
                PlayerManager(builder.build()) as Any
            }
        }
        return result
    }
}
