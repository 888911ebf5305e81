/*
 * Compose UI for controlling a media player during casting: it shows a cast background with
 * artwork and device name, a top bar with the item's title, and a bottom row of playback buttons.
 * The overload that takes a view model fills the slots of the generic overload with a progress
 * indicator, a dialog button and a mute toggle, and shows the accessibility dialog from the
 * model's visibility state. Player and model state are read from their state flows with
 * collectAsState, so any change recomposes the UI. User actions go straight back to the player or
 * the model as method calls.
 */
package se.norsazo.player.ui.widgets

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.CastingState
import se.norsazo.player.ui.R
import se.norsazo.player.ui.screen.AnimatedVectorDrawable
import se.norsazo.player.ui.screen.BackButton
import se.norsazo.player.ui.screen.ProgressIndicators
import se.norsazo.player.ui.screen.TopBar
import se.norsazo.player.ui.theme.PreviewBase
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel

@Composable
fun CastPlayerController(player: MediaPlayer, model: VideoControllerViewModel = viewModel()) {
    // Collecting here makes the whole controller recompose whenever dialog visibility or player
    // settings change.
    val dialogVisibility = model.dialogVisibilityState.collectAsState().value
    val settingsState = player.settingsState.collectAsState().value

    // Remembered per model, so the dialog gets the same close lambda across recompositions and a
    // new one only if the model instance changes.
    val onClose = remember(model) { { model.showAccessibilityDialog(false) } }

    // Delegates to the slot overload: the progress indicators sit above the button row, the dialog
    // button fills the left slot and the mute toggle fills the right slot.
    CastPlayerController(
        player = player,
        topBar = {
            ProgressIndicators(player, model)
        },
        content = {
            IconButton(onClick = {
                model.showAccessibilityDialog(true)
            }) {
                // No content description is given, so screen readers get no label for this button.
                Icon(Icons.Filled.Subtitles, null)
            }
        },
        bottomBar = {
            IconButton(onClick = {
                player.setPlayerSettings(
                    mute = !settingsState.isMuted
                )
            }) {
                // Icon and label both follow isMuted: while muted it shows VolumeOff and the
                // unmute string, otherwise VolumeUp and the mute string.
                Icon(
                    if (settingsState.isMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                    stringResource(
                        id = if (settingsState.isMuted) R.string.unmute
                        else R.string.mute
                    ),
                    Modifier.size(32.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    )
    // The dialog stays composed only while the model flag is true; onClose clears the flag, which
    // removes it on the next recomposition.
    if (dialogVisibility.isAccessibilityDialogVisible) {
        // Each track callback passes the chosen track to the matching player preference method for
        // text, audio or video.
        AccessibilityDialog(
            player,
            onClose,
            { track ->
                player.preferredTextLanguage(track)
            },
            { track ->
                player.preferredAudioLanguage(track)
            },
            { track ->
                player.preferredVideoTrack(track)
            }
        )
    }
}

/**
 * Generic layout: a null slot is replaced by a 32 dp spacer so the play button stays centred.
 */
@Composable
fun CastPlayerController(
    player: MediaPlayer,
    topBar: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null
) {
    val playerState = player.playerState.collectAsState().value
    val castingState = player.castState.collectAsState().value
    val localBack = LocalOnBackPressedDispatcherOwner.current
    // The current item supplies the title, subtitle and artwork used below.
    val media = playerState.currentMediaItem()

    Box(modifier = Modifier.fillMaxSize()) {
        // The smart cast to Active lets castingState be passed where CastBackground needs that
        // exact type; in any other casting state no background is drawn.
        if (castingState is CastingState.Active) {
            CastBackground(playerState.isLoading, media.imageUri, castingState)
        }
        TopBar(
            player,
            true,
            {
                BackButton({
                    // Both safe calls mean the back button does nothing when no dispatcher owner
                    // is provided in the composition.
                    localBack?.onBackPressedDispatcher?.onBackPressed()
                })
            },
            {
                Column {
                    Text(
                        text = media.title,
                        color = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // The second line is shown only when the item has a subtitle, so the title may
                    // stand alone.
                    media.subtitle?.let { subtitle ->
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colors.primary,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            },
            {}
        )
        // Anchored to the bottom of the Box with a gradient behind it, so the buttons stay
        // readable over the artwork.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(backgroundGradient())
        ) {
            topBar?.invoke()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // A missing side slot is replaced by a spacer of the button's size to keep the row balanced
                content?.invoke() ?: Spacer(Modifier.size(32.dp))

                // Seek buttons are left out for channel items, so such a row holds only the left
                // slot, play/pause and the right slot.
                if (!playerState.currentMediaItem().isChannel) {
                    IconButton(onClick = {
                        player.seekBack()
                    }) {
                        Icon(Icons.Filled.FastRewind, null)
                    }
                }
                // Play/pause is the central action; togglePlayback decides the direction from the
                // player's own state.
                FloatingActionButton(
                    onClick = {
                        player.togglePlayback()
                    },
                    backgroundColor = Color.White
                ) {
                    // The icon shows the next action: Pause while playing, PlayArrow while
                    // stopped, each with a matching accessibility string.
                    Icon(
                        if (playerState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        stringResource(
                            id = if (playerState.isPlaying) R.string.accessibility_pause_video
                            else R.string.accessibility_player_txt_play
                        ),
                        Modifier.size(32.dp),
                        tint = Color.Black
                    )
                }
                // Same channel check as the rewind button, so both seek buttons appear or
                // disappear together.
                if (!playerState.currentMediaItem().isChannel) {
                    IconButton(onClick = {
                        player.seekForward()
                    }) {
                        Icon(Icons.Filled.FastForward, null)
                    }
                }

                bottomBar?.invoke() ?: Spacer(Modifier.size(32.dp))
            }
        }
    }
}

@Composable
fun CastBackground(isLoading: Boolean, imageUri: String?, castingState: CastingState.Active) {
    // Children are drawn in order, so the dimming spacer covers image and text, and the loading
    // animation sits on top of both.
    Box(modifier = Modifier.wrapContentSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Artwork fills the width inside 16 dp of padding, above the device text.
            AsyncImage(
                model = imageUri,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )

            val castDevice = castingState.castDevice
            // When the active cast state has no device, the fixed name Chromecast is shown
            // instead.
            val friendlyName = castDevice?.friendlyName ?: "Chromecast"
            Text(
                text = "Castar till $friendlyName",
                color = MaterialTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }
        // Dims the background while loading
        Spacer(
            Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = animateFloatAsState(if (isLoading) 0.3f else 0f).value),
                    RectangleShape
                )
        )
        // Fades in together with the dimming overlay, e.g. while loading the alpha animates
        // towards 1 and the overlay towards 0.3, and both animate back to 0 when loading ends.
        AnimatedVectorDrawable(
            Modifier
                .align(Alignment.Center)
                .alpha(animateFloatAsState(if (isLoading) 1f else 0f).value),
            R.drawable.ui_mobile_animated_slash
        )
    }
}

/**
 * Runs from transparent at the top of the control column to black at its bottom, over the column's
 * own height.
 */
@Composable
private fun backgroundGradient(): Brush =
    Brush.verticalGradient(0f to Color.Transparent, 1f to Color.Black)

@Preview
@Composable
fun ChromecastPlayerPreview() {
    PreviewBase {
    }
}
