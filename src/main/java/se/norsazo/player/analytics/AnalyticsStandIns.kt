package se.norsazo.player.analytics

import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.tracks.AvailableTracks

// Stand-in (own code) for the player's analytics reporters, Helix.kt, HelixReporter.kt and
// NielsenReporter.kt, while they can't build: the Helix reporter needs the analytics tracker's
// video playback classes that the first commit doesn't hold, the Nielsen reporter the SDK's core
// (wt-nielsen16). It has only the members that AnalyticsReporter and AnalyticsSettings call, and reports
// nothing. Goes when those files come in.

interface Helix {
    fun clientId(): String
}

class HelixReporter(@Suppress("unused") private val helix: Helix) {
    var enableReporting = true
    var customEventValues: List<EventValue> = emptyList()
    var region: String? = null
    var analyticsToken: String? = null

    fun reportDuration(progressState: AnalyticsProgressReport) = Unit

    fun reportHelix(event: Event, tracksProvider: () -> AvailableTracks?) = Unit
}

class NielsenReporter(@Suppress("unused") private val nielsen: Nielsen) {
    var enableReporting = true

    fun reportDuration(progressState: AnalyticsProgressReport) = Unit

    fun reportNielsen(event: Event) = Unit
}
