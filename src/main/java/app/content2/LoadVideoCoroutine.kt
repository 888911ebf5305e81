/*
 * Starts playback of one on-demand track built from the activity's intent extras.
 */
package app.content2

import app.support.IntentUtils
import app.util.StringChecks
import kotlinx.coroutines.CoroutineScope
import se.norsazo.player.PlayerManager
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

class LoadVideoCoroutine(val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
            val playerManager: PlayerManager = activity.playerManager
            // A missing intent or missing VIDEO_ID extra gives an empty id rather than an error.
            val videoId = (activity.intent?.getStringExtra("VIDEO_ID") ?: "")

            // The track's image comes from the VIDEO_IMAGE extra, passed through
            // StringChecks.resize with 200 and "1:1"; without that extra, imageUri is empty.
            val listOf =
                listOf(
                    MediaTrack.OnDemand(
                        svtId = videoId,
                        imageUri = activity.intent?.getStringExtra("VIDEO_IMAGE")
                            ?.let { StringChecks.resize(it, 200, "1:1") } ?: "",
                    )
                )
            val intent = activity.intent
            // Extras are read only when an intent exists; otherwise null goes to play.
            val extras = if (intent != null) IntentUtils.extras(intent) else null
            playerManager.play(0, listOf, null, null, extras)
    }

}
