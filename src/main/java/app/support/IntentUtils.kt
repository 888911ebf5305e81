package app.support

import android.content.Intent
import se.norsazo.player.common.model.analytics.EventValue

/** What a video screen's intent hands on to the player's analytics. */
object IntentUtils {
    /** The id of the content that opened the video (its "contentId" extra), if it names one. */
    @JvmStatic
    fun extras(intent: Intent): List<EventValue>? =
        intent.getStringExtra("contentId")?.let { listOf(EventValue("contentId", it)) }
}
