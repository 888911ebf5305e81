/*
 * Hosts the swipe player screen. It builds the per-page overlay content from the injected view
 * model, preferences and sheet state, then hands it to SwipePlayerScreen together with the
 * loading, top bar and error slots. The overlay slot forwards the player, item and page index into
 * SwipePlayerScreenContent.
 */
package app.news.ui

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.AnchoredDraggableState
import kotlinx.coroutines.CoroutineScope
import app.settings.PreferenceManager
import se.norsazo.player.ui.screen.SwipePlayerScreen
import app.player.settings.PlaybackPreferencesViewModel

/**
 * Holds the collaborators shared by every page overlay and passes them through to
 * SwipePlayerScreenContent.
 */
class SwipePlayerScreenHost(
    private val isCompact: Boolean,
    private val viewModel: SwipeFeedViewModel,
    private val context: Context,
    private val navigator: CoroutineScope,
    private val playerStates: PlaybackPreferencesViewModel,
    private val playerCallbacks: AnchoredDraggableState<SheetPosition>,
    private val onDismiss: (NewsSwipeVideoItem) -> Unit,
    private val playbackState: PreferenceManager,
    private val isLoading: State<Boolean>,
    private val controlsVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        swipePlayerScope: BoxScope
    ) {

        // True only when the layout is not compact and the device runs API 31 or later; otherwise
        // the screen gets 2 instead of 1.
        val isPortrait = !isCompact && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        // A new wrapper is built on each recomposition, but it holds only references, so no page
        // state is lost.
        val content = SwipePlayerScreenContent(
            viewModel,
            playerStates,
            playerCallbacks,
            onDismiss,
            playbackState,
            isLoading,
            controlsVisible
        )

        SwipePlayerScreen(
            viewModel,
            if (isPortrait) 1 else 2,
            loading = { LoadingAnimation() },
            backgroundContent = { SwipePlayerTopBar(viewModel, context, navigator) },
            errorScreen = { SwipePlayerError(it, viewModel) },
            overlay = { player, swipeVideoItem, page -> content(this, player, swipeVideoItem, page) }
        )
    }
}
