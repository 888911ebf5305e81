package app.news.ui

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.io.MediaPlayerHolder
import navigation.Navigator
import preferences.PlayerPreferences
import se.norsazo.player.ui.screen.SwipePlayerScreen
import app.player.settings.PlaybackPreferencesViewModel

class SwipePlayerScreenHost(
    private val isCompact: Boolean,
    private val viewModel: SwipeFeedViewModel,
    private val context: Context,
    private val navigator: Navigator,
    private val playerStates: PlaybackPreferencesViewModel,
    private val playerCallbacks: MediaPlayerHolder,
    private val onDismiss: (FeedVideoItem) -> Unit,
    private val playbackState: PlayerPreferences,
    private val isLoading: State<Boolean>,
    private val controlsVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        swipePlayerScope: BoxScope
    ) {

        // True only on non-compact layouts running API 31 or newer. When true, SwipePlayerScreen
        // gets 1 instead of 2.
        val isPortrait = !isCompact && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        // A new instance is built on every recomposition but holds only constructor values. The
        // remembered state lives in the composition, so rebuilding the instance loses nothing.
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
            Modifier,
            { SwipePlayerLoading() },
            { SwipePlayerTopBar(viewModel, context, navigator) },
            { SwipePlayerError() },
            { player, swipeVideoItem, page -> content(this, player, swipeVideoItem, page) }
        )
    }
}
