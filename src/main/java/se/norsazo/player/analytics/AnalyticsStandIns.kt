package se.norsazo.player.analytics

import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.tracks.AvailableTracks

// Stand-in (own code) for the player's analytics reporters Helix.kt and HelixReporter.kt, while
// they can't build: the Helix reporter needs the analytics tracker's
// video playback classes that the first commit doesn't hold. It has only the members that AnalyticsReporter and AnalyticsSettings call, and reports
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
