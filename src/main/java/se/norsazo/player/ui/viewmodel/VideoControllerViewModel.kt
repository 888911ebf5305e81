/*
 * Tracks what the video player's on-screen controller shows and turns remote or keyboard key
 * presses into MediaPlayer commands. Key-down events enter through consumeKeyEvents. It handles
 * Back and Escape itself and passes other keys to regularPlaybackEvents only once playback has
 * started. Controller state sits in one MutableStateFlow exposed read-only as state, while dialog
 * flags live in a separate flow. Showing, toggling or locking the controller restarts a single
 * coroutine that asks the state to hide after the configured timeout. Configuration is read back
 * from SavedStateHandle, so it survives process recreation.
 */
package se.norsazo.player.ui.viewmodel

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Rational
import android.view.KeyEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.ui.utils.PlayerFocusManager

class VideoControllerViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as defaults and is replaced by the collector in init. The initial
     * controllerVisibility of mutableState reads this field during construction.
     */
    private var controllerConfiguration = VideoControllerConfig()

    private val playerFocusManager = PlayerFocusManager()

    /**
     * Dialog flags are kept out of VideoControllerState, so opening a dialog does not emit a new
     * controller state.
     */
    private val _dialogVisibility = MutableStateFlow(PlayerDialogVisibility(false, false))

    init {
        // Follow configuration updates stored in the saved state handle
        viewModelScope.launch {
            // Uses the stored configuration if there is one, or else a default config. Every later
            // write by setControllerConfiguration arrives here and replaces the field.
            savedStateHandle.getStateFlow(KEY_CONTROLLER_CONFIGURATION, VideoControllerConfig())
                .collectLatest {
                    controllerConfiguration = it
                }
        }
    }

    private val mutableState = MutableStateFlow(
        VideoControllerState(controllerVisibility = controllerConfiguration.controllerVisibilityOnStart),
    )
    val state = mutableState.asStateFlow()

    val dialogVisibilityState = _dialogVisibility.asStateFlow()

    /**
     * At most one auto-hide timer exists, because tryHideController cancels the previous job
     * before it launches a new one.
     */
    private var controllerVisibilityJob: Job? = null

    /**
     * Returns true when the event is consumed. Only key-down is handled, so every key-up returns
     * false and passes on.
     */
    fun consumeKeyEvents(
        player: MediaPlayer,
        keyEvent: KeyEvent,
        onBackPressed: () -> Unit,
    ): Boolean =
        when (ComposeKeyEvent(keyEvent).type) {
            // Key down
            KeyEventType.KeyDown -> {
                val keyStatus = mutableState.value
                // The first Back hides a visible controller. A Back while it is hidden calls
                // onBackPressed. Both cases consume the event.
                if (Key(keyEvent.keyCode) == Key.Back ||
                    Key(keyEvent.keyCode) == Key.Escape
                ) {
                    if (keyStatus.controllerVisibility) {
                        hideController()
                    } else {
                        onBackPressed()
                    }
                    true
                } else if (player.playerState.value.hasStarted()) {
                    regularPlaybackEvents(player, keyEvent)
                } else {
                    // Before playback has started, no other key is consumed.
                    false
                }
            }

            else -> false
        }

    private fun regularPlaybackEvents(
        player: MediaPlayer,
        keyEvent: KeyEvent,
    ): Boolean {
        // For channel items, play/pause does not toggle playback, and the arrow keys switch items
        // instead of seeking.
        val channel = player.playerState.value.currentMediaItem().isChannel
        val keyStatus = mutableState.value
        val key = ComposeKeyEvent(keyEvent).key
        return when {
            key == Key.DirectionCenter || key == Key.Enter -> {
                // When the controller is visible, the press is not consumed, so the focused
                // control receives it. It only reveals a hidden controller.
                if (keyStatus.controllerVisibility) {
                    false
                } else {
                    showController()
                    true
                }
            }

            key == Key.MediaPlayPause || key == Key.MediaPlay || key == Key.MediaPause || key == Key.Spacebar ||
                key == Key.HeadsetHook ||
                key == Key.NumPadEnter -> {
                // Channels are never paused. The key then only toggles the controller.
                if (!channel) {
                    player.togglePlayback()
                }
                toggleController()
                true
            }

            key == Key.MediaNext || key == Key.ChannelUp -> {
                player.playNext()
                showController()
                true
            }

            key == Key.MediaPrevious || key == Key.ChannelDown -> {
                player.playPrevious()
                showController()
                true
            }

            key == Key.DirectionRight || key == Key.MediaFastForward -> {
                showController()
                // On a channel, Right zaps to the next item. Otherwise the seek thumbnail is shown
                // before seeking forward.
                if (channel) {
                    player.playNext()
                } else {
                    setThumbnailVisibility(true)
                    player.seekForward()
                }
                true
            }

            key == Key.DirectionLeft || key == Key.MediaRewind -> {
                showController()
                // Mirrors the Right/FastForward branch: previous item on a channel, otherwise
                // thumbnail and seek back.
                if (channel) {
                    player.playPrevious()
                } else {
                    setThumbnailVisibility(true)
                    player.seekBack()
                }
                true
            }

            else -> false
        }
    }

    /**
     * Has no effect outside landscape. A null argument flips the current value, for example false
     * becomes true, and an explicit value is set as given.
     */
    fun zoomToFit(zoom: Boolean? = null) {
        if (mutableState.value.isLandscape) {
            mutableState.update {
                it.copy(zoom = zoom ?: !it.zoom)
            }
        }
    }

    /**
     * Writing to the handle is the only way the config changes; the collector in init copies it
     * into controllerConfiguration.
     */
    fun setControllerConfiguration(config: VideoControllerConfig) {
        savedStateHandle[KEY_CONTROLLER_CONFIGURATION] = config
    }

    fun getPlayerFocusManager(): PlayerFocusManager {
        return playerFocusManager
    }

    fun showController() {
        mutableState.update {
            it.showController()
        }
        tryHideController()
    }

    fun showSettingsDialog(visible: Boolean) {
        _dialogVisibility.update {
            it.copy(isSettingsDialogVisible = visible)
        }
    }

    fun showAccessibilityDialog(visible: Boolean) {
        _dialogVisibility.update {
            it.copy(isAccessibilityDialogVisible = visible)
        }
    }

    /**
     * Restarting the timer means hiding counts from the latest interaction. With a 5000 ms timeout
     * and presses at 0 and 3000 ms, hiding is attempted at 8000 ms. tryHide decides whether the
     * controller actually hides.
     */
    private fun tryHideController() {
        controllerVisibilityJob?.cancel()
        if (!mutableState.value.controllerVisibility) {
            // No timeout needed when the controller is already hidden
            return
        }
        controllerVisibilityJob = viewModelScope.launch {
            delay(controllerConfiguration.controllerVisibilityTimeout)
            mutableState.update {
                it.tryHide()
            }
        }
    }

    /**
     * Hides at once without touching any pending timer job.
     */
    private fun hideController() {
        mutableState.update {
            it.hideController()
        }
    }

    fun hideControllers() {
        hideController()
    }

    fun toggleController() {
        mutableState.update {
            it.tryToggleController()
        }
        tryHideController()
    }

    fun updateAspectRatio(width: Int, height: Int) {
        mutableState.update {
            // Keeps the raw width and height as a Rational, e.g. 1920 and 1080 give 1920/1080.
            it.updateRational(Rational(width, height))
        }
    }

    fun setPictureInPictureMode(inPictureInPictureMode: Boolean) {
        mutableState.update {
            it.copy(isInPictureInPictureMode = inPictureInPictureMode)
        }
        // Entering picture-in-picture hides the controller. Leaving it does not show the
        // controller again.
        if (inPictureInPictureMode) {
            hideControllers()
        }
    }

    fun updateSourceRectHint(hint: Rect) {
        mutableState.update {
            it.updateRectHint(hint)
        }
    }

    /**
     * Restarts the timer, so releasing the lock, for example when scrubbing stops, begins a fresh
     * timeout.
     */
    fun lockControllerToggle(lock: Boolean) {
        mutableState.update {
            it.copy(controllerToggleLock = lock)
        }
        tryHideController()
    }

    fun setScrubPositionMillis(scrubPositionMillis: Long) {
        mutableState.update {
            it.copy(scrubPositionMillis = scrubPositionMillis)
        }
    }

    fun setLiveEdgePositionPx(livePositionPx: Float) {
        mutableState.update {
            it.copy(liveEdgePositionPx = livePositionPx)
        }
    }

    /**
     * Scrubbing locks toggling and shows the thumbnail. onScrubMove updates the position, and
     * onScrubStop undoes both and restarts the timer.
     */
    fun onScrubStart(position: Long) {
        lockControllerToggle(true)
        showThumbnail(true)
    }

    fun onScrubMove(position: Long) {
        setScrubPositionMillis(position)
    }

    fun onScrubStop(position: Long) {
        lockControllerToggle(false)
        showThumbnail(false)
    }

    /**
     * Updates are dropped while the thumbnail is hidden, so this value only moves during scrubbing
     * or seeking.
     */
    fun setScrubPositionPx(positionFraction: Float) {
        mutableState.update {
            if (it.thumbnailVisibility) {
                it.copy(scrubPositionPx = positionFraction)
            } else {
                it
            }
        }
    }

    /**
     * Any orientation other than landscape, including undefined, is treated as not landscape,
     * which also disables zoomToFit.
     */
    fun setOrientation(orientation: Int) {
        mutableState.update {
            it.copy(isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    private fun showThumbnail(visibility: Boolean) {
        mutableState.update {
            it.copy(thumbnailVisibility = visibility)
        }
    }

    fun setThumbnailVisibility(visibility: Boolean) {
        mutableState.update {
            it.copy(thumbnailVisibility = visibility)
        }
    }
}

/**
 * Key under which the configuration is saved. Renaming it means a previously saved value is no
 * longer found.
 */
private const val KEY_CONTROLLER_CONFIGURATION = "controllerConfiguration"
