/*
 * Flags for which player controls and settings appear; only pipModeEnabled can change after
 * construction.
 */
package se.norsazo.player.ui.screen

data class ControllerConfiguration(
    val showSettingsAutoPlay: Boolean = true,
    val showSettingsLimitDataRate: Boolean = true,
    val showPlaybackSpeed: Boolean = true,
    var pipModeEnabled: Boolean = false,
    val castEnabled: Boolean = false,
)
