/*
 * Derives what the player consumes from a PlayerManagerSettings: a flat SettingsState snapshot and
 * an AnalyticsReporter wired to the configured reporters. It also computes a VideoDimension from
 * the current screen and orientation. Each function reads only its arguments and keeps no state.
 */
package se.norsazo.player.settings

import display.getScreenSize
import display.isTablet

import android.content.Context
import android.content.res.Configuration

import se.norsazo.player.analytics.AnalyticsReporter
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.VideoDimension

/**
 * Copies values from the playback, accessibility and analytics groups into SettingsState.Active.
 * The nested let blocks only give each group a short name.
 */
fun getSettingsState(playerManagerSettings: PlayerManagerSettings): SettingsState {
    // When analyticsSettings is null, the Helix token is null and both reporting flags fall back
    // to true.
    return playerManagerSettings.playbackParameters.let { playbackParams ->
        playerManagerSettings.accessibilityParameters.let { accessParams ->
            playerManagerSettings.analyticsSettings.let { analyticsParameter ->
                SettingsState.Active(
                    autoPlay = playbackParams.autoPlay,
                    playbackSpeed = playbackParams.playbackSpeed,
                    seekForwardIncrement = playbackParams.seekForwardIncrementMillis,
                    seekBackwardIncrement = playbackParams.seekBackIncrementMillis,
                    forceLowestBitrate = playbackParams.forceLowestBitrate,
                    forceHighestBitrate = playbackParams.forceHighestBitrate,
                    volume = playbackParams.volume,
                    preferredAudio = accessParams.preferredAudio,
                    preferredVideo = accessParams.preferredVideo,
                    preferredText = accessParams.preferredText,
                    videoDimensions = playbackParams.videoDimensions,
                    helixAnalyticsToken = analyticsParameter?.helixAnalyticsToken,
                    enableHelixReporting = analyticsParameter?.enableHelixReporting ?: true,
                    enableNielsenReporting = analyticsParameter?.enableNielsenReporting ?: true,
                    muted = playbackParams.muted,
                    region = playbackParams.region,
                    compatibilityMode = playbackParams.compatibilityMode,
                    repeatMode = playbackParams.repeatMode
                )
            }
        }
    }
}

/**
 * Without analytics settings, a reporter is still created, but both of its reporters are null.
 */
fun createReporter(playerSettings: PlayerManagerSettings): AnalyticsReporter {
    return AnalyticsReporter(
        helixReporter = playerSettings.analyticsSettings?.helixReporter,
        nielsenReporter = playerSettings.analyticsSettings?.nielsenReporter
    )
}

fun createVideoDimension(context: Context): VideoDimension {
    val displaySize = context.getScreenSize()
    val rotation = context.resources.configuration.orientation
    // A tablet counts as landscape whatever the current orientation.
    val isLandscape = rotation == Configuration.ORIENTATION_LANDSCAPE || context.isTablet()

    // In landscape, the screen's (x, y) is passed unchanged; otherwise the pair is swapped. For
    // example, x=1080 and y=2340 in portrait give VideoDimension(2340, 1080).
    return if (isLandscape) VideoDimension(displaySize.x, displaySize.y) else VideoDimension(displaySize.y, displaySize.x)
}
