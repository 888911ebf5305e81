package se.norsazo.player.analytics

import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.tracks.AvailableTracks

// Stand-in (own code) for the player's Nielsen reporter, NielsenReporter.kt, while it can't
// build: it needs the Nielsen SDK's core (wt-nielsen16). It has only the members that
// AnalyticsReporter and AnalyticsSettings call, and reports nothing. Goes when that file comes in.

class NielsenReporter(@Suppress("unused") private val nielsen: Nielsen) {
    var enableReporting = true

    fun reportDuration(progressState: AnalyticsProgressReport) = Unit

    fun reportNielsen(event: Event) = Unit
}
