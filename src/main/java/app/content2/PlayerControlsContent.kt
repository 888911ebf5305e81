@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.content2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.settings.PlaybackSpeed
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.screen.ButtonRow
import se.norsazo.player.ui.screen.ModalScreen
import se.norsazo.player.ui.screen.ProgressIndicators
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity
import java.util.ArrayList

class PlayerControlsContent(
    private val activity: VideoActivity,
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When neither of bits 1-2 in changed is set, they are filled with 4 or 2 from the
        // composer's check on scope.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val playerState: PlayerState = (@Composable { activity.playerManager.playerState.collectAsState() } as (Composer, Int) -> State<PlayerState>)(composer, 0).value
        // Controls appear only after playback has started and while there is no error.
        if (!playerState.hasStarted() || playerState.hasError) return

        // Column node holding the progress indicators and the button row
        val modifier = with(scope) { Modifier.fillMaxWidth().align(Alignment.BottomCenter) }
        val measurePolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
        val composerImpl = composer
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = composerImpl.materialize(modifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // One branch creates the node and the other reuses it. Either must come before the
        // property updates below.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        composerImpl.apply(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        composerImpl.apply(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash) }
        composerImpl.apply(materializedModifier, ComposeUiNode.SetModifier)

        val progressView = (@Composable { rememberComposableLambda(-466882637, true, VideoScreenContent(activity, 0)) } as (Composer, Int) -> Any)(composer, 0) as @Composable () -> Unit
        (@Composable { ProgressIndicators(
            activity.playerManager,
            activity.videoControllerViewModel,
            progressView = progressView,
        ) } as (Composer, Int) -> Unit)(composer, 0)

        val playerManager = activity.playerManager
        // There is one item per PlaybackSpeed entry, in declaration order. Only the 1.0 multiplier
        // gets the extra label.
        val playbackSpeeds = ArrayList<ModalScreen.PlaybackSpeed.PlaybackSpeedItem>(PlaybackSpeed.entries.size)
        for (speed in PlaybackSpeed.entries) {
            val value = speed.value
            val entry = if (value == 1.0f) {
                ModalScreen.PlaybackSpeed.PlaybackSpeedItem(value, "(Normal hastighet)")
            } else {
                ModalScreen.PlaybackSpeed.PlaybackSpeedItem(value)
            }
            playbackSpeeds.add(entry)
        }

        // The showPlaybackSpeed argument is left at its default (true): the speed button shows.
        (@Composable { ButtonRow(
            playerManager,
            playbackSpeedItems = playbackSpeeds,
            videoControllerViewModel = activity.videoControllerViewModel,
        ) } as (Composer, Int) -> Unit)(composer, 0)
        // This must stay last, after both children have been emitted into the node.
        composerImpl.endNode()
    }
}
