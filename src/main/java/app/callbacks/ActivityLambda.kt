package app.callbacks

import android.graphics.Rect
import androidx.media3.ui.PlayerView
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's player-view callback of [kind] (VideoScreenContent's case 2 hands kind 27 to
 * PlayerContent as its onPlayerViewCreated): the player view's bounds on screen, at each layout,
 * go to the controller's picture-in-picture parameters as their source rect hint
 * (VideoControllerViewModel.updateSourceRectHint, which createPipParams reads).
 */
class ActivityLambda(private val kind: Int, private val activity: VideoActivity) : (PlayerView) -> Unit {

    override fun invoke(playerView: PlayerView) {
        playerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val bounds = Rect()
            view.getGlobalVisibleRect(bounds)
            activity.videoControllerViewModel.updateSourceRectHint(bounds)
        }
    }
}
