/*
 * Groups the playback, accessibility, load-control, analytics and cast settings that configure the
 * player manager, with a fluent builder. Each builder setter stores its argument and returns the
 * same builder through apply, so calls can be chained in any order. build() validates the user
 * agent and then substitutes default instances for the three required groups left unset. Analytics
 * and cast stay null when not given.
 */
package se.norsazo.player.settings

class PlayerManagerSettings(
    val playbackParameters: PlaybackParameterSettings,
    val accessibilityParameters: AccessibilityParameters,
    val loadControlSettings: LoadControlSettings,
    val analyticsSettings: AnalyticsSettings? = null,
    val castSettings: CastSettings? = null
) {
    class Builder {
        private var playbackParameters: PlaybackParameterSettings? = null
        private var accessibilityParameters: AccessibilityParameters? = null
        private var loadControlSettings: LoadControlSettings? = null
        private var analyticsSettings: AnalyticsSettings? = null
        private var castSettings: CastSettings? = null

        fun setPlaybackParameters(playbackParameters: PlaybackParameterSettings) = apply {
            this.playbackParameters = playbackParameters
        }

        fun setAccessibilityParameters(accessibilityParameters: AccessibilityParameters) = apply {
            this.accessibilityParameters = accessibilityParameters
        }

        fun setLoadControlSettings(loadControlSettings: LoadControlSettings) = apply {
            this.loadControlSettings = loadControlSettings
        }

        fun setAnalyticsSettings(analyticsSettings: AnalyticsSettings?) = apply {
            this.analyticsSettings = analyticsSettings
        }

        fun setCastSettings(castSettings: CastSettings?) = apply {
            this.castSettings = castSettings
        }

        fun build(): PlayerManagerSettings {
            // This also fails when setPlaybackParameters was never called, because the safe call
            // yields null and isNullOrEmpty is true for null. A PlaybackParameterSettings with a
            // non-empty videoApiUserAgent must be set before build.
            require(!playbackParameters?.videoApiUserAgent.isNullOrEmpty()) { "videoApiUserAgent must be set" }
            return PlayerManagerSettings(
                playbackParameters = playbackParameters ?: PlaybackParameterSettings(),
                accessibilityParameters = accessibilityParameters ?: AccessibilityParameters(),
                loadControlSettings = loadControlSettings ?: LoadControlSettings(),
                analyticsSettings = analyticsSettings,
                castSettings = castSettings
            )
        }
    }
}
