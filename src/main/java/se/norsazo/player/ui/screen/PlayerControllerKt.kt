/*
 * Builds the Compose control overlay for a MediaPlayer: a top bar with back and picture-in-picture
 * actions, a centre row of transport buttons, and a bottom area with time labels, a scrub bar and
 * option buttons. Playback data comes from the player's playerState and progressState flows. UI
 * data such as controller visibility, scrub positions, dialog flags and picture-in-picture mode
 * lives in VideoControllerViewModel, and callbacks from these composables update it.
 * PlayerController is the entry point: it provides LocalMediaPlayer and
 * LocalBottomSheetController, so anything that reads them, such as ButtonRow, must run beneath it.
 * It also keeps the activity's picture-in-picture parameters and listeners in step with state, and
 * most pieces are slots with replaceable defaults.
 */
@file:JvmName("PlayerControllerKt")

package se.norsazo.player.ui.screen

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Build
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Thumbnail
import se.norsazo.player.ui.R
import se.norsazo.player.ui.listOfRemoteActions
import se.norsazo.player.ui.utils.conditional
import se.norsazo.player.ui.utils.timeString
import se.norsazo.player.ui.viewmodel.VideoControllerState
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel
import se.norsazo.player.ui.widgets.AccessibilityDialog
import se.norsazo.player.ui.widgets.ProgressBar
import se.norsazo.player.ui.widgets.SettingsDialog
import se.norsazo.player.ui.widgets.TimeBarProgress

/**
 * Each default slot collects the flows it needs itself, so it recomposes on its own. The top bar
 * offers the picture-in-picture button only when pipModeEnabled is set, the player is active and
 * the activity is not already in picture-in-picture. The centre controls are hidden until playback
 * has started, on error, and in picture-in-picture. The bottom progress area is hidden only before
 * start and on error.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlayerController(
    player: MediaPlayer,
    controllerConfiguration: ControllerConfiguration = ControllerConfiguration(),
    videoControllerViewModel: VideoControllerViewModel = viewModel(),
    topBar: @Composable () -> Unit = {
        val controllerState = videoControllerViewModel.state.collectAsState().value
        val playerState = player.playerState.collectAsState().value
        val context = LocalContext.current
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        TopBar(
            player,
            controllerState.controllerVisibility,
            navigationIcon = { BackButton { onBackPressedDispatcher?.onBackPressed() } },
            actions = {
                if (controllerConfiguration.pipModeEnabled && playerState.isActive &&
                    !controllerState.isInPictureInPictureMode
                ) {
                    // Enters picture-in-picture directly on the activity resolved from the
                    // context, carrying only the view model's current aspect ratio.
                    IconButton(onClick = {
                        findActivity(context).enterPictureInPictureMode(
                            PictureInPictureParams.Builder()
                                .setAspectRatio(controllerState.pipParameters.aspectRatio)
                                .build()
                        )
                    }) {
                        Icon(
                            imageVector = Icons.PictureInPicture,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            }
        )
    },
    controllerView: @Composable () -> Unit = {
        val controllerState = videoControllerViewModel.state.collectAsState().value
        val playerState = player.playerState.collectAsState().value
        if (playerState.hasStarted() && !playerState.hasError && !controllerState.isInPictureInPictureMode) {
            // Passes toggleController as the tap handler, so touching the centre controls also
            // toggles controller visibility.
            ControllerContent(player, controllerState, videoControllerViewModel::toggleController)
        }
    },
    progressView: @Composable BoxScope.() -> Unit = {
        val playerState = player.playerState.collectAsState().value
        if (playerState.hasStarted() && !playerState.hasError) {
            Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                ProgressIndicators(player, videoControllerViewModel)
                ButtonRow(
                    player,
                    controllerConfiguration.showPlaybackSpeed,
                    videoControllerViewModel = videoControllerViewModel
                )
            }
        }
    }
) {
    // Reading LocalConfiguration ties this composable to configuration changes. The keyed
    // LaunchedEffect below restarts whenever a new configuration arrives, pushing its orientation
    // into the view model.
    val screenConfiguration = LocalConfiguration.current

    LaunchedEffect(videoControllerViewModel, screenConfiguration) {
        videoControllerViewModel.setOrientation(screenConfiguration.orientation)
    }

    // PIPInformation refreshes the activity's picture-in-picture parameters on each recomposition,
    // and PipListener mirrors mode changes back into the view model.
    PIPInformation(controllerConfiguration.pipModeEnabled, player, videoControllerViewModel)
    PipListener(controllerConfiguration.pipModeEnabled) {
        videoControllerViewModel.setPictureInPictureMode(it)
    }

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        // The sheet is either hidden or fully expanded, never half expanded
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // remember without keys keeps one BottomSheetController for the life of this composition,
    // wrapping this sheet state. Every reader of LocalBottomSheetController therefore drives the
    // same sheet.
    val bottomSheetController = remember { BottomSheetController(sheetState) }

    // Both locals are provided around the whole sheet layout, so the sheet content and the
    // controls inside it can read them. A read outside this block fails through
    // noLocalProvidedFor.
    CompositionLocalProvider(
        LocalMediaPlayer provides player,
        LocalBottomSheetController provides bottomSheetController
    ) {
        ModalBottomSheetLayout(
            sheetContent = { bottomSheetController.SheetLayout() },
            sheetState = bottomSheetController.state,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            scrimColor = Color.Black.copy(alpha = 0.5f)
        ) {
            // The control overlay is the sheet layout's body, so an open sheet and its
            // half-transparent scrim cover it.
            PlayerControllerContent(player, videoControllerViewModel, controllerView, progressView, topBar)
        }
    }

    // The dialogs sit outside the sheet layout. Each one is shown only while its flag in
    // dialogVisibilityState is true, and its dismiss lambda clears that flag.
    val dialogState = videoControllerViewModel.dialogVisibilityState.collectAsState()

    if (dialogState.value.isAccessibilityDialogVisible) {
        // The player's preference properties are passed as references, so the dialog reads the
        // preferred text language, audio language and video track from the player.
        AccessibilityDialog(
            player,
            { videoControllerViewModel.showAccessibilityDialog(false) },
            player::preferredTextLanguage,
            player::preferredAudioLanguage,
            player::preferredVideoTrack
        )
    }
    if (dialogState.value.isSettingsDialogVisible) {
        // Each toggle callback changes exactly one setting through a named argument of
        // setPlayerSettings.
        SettingsDialog(
            player,
            { videoControllerViewModel.showSettingsDialog(false) },
            { player.setPlayerSettings(autoPlay = it) },
            { player.setPlayerSettings(forceLowestBitrate = it) },
            controllerConfiguration
        )
    }
}

/**
 * A full-size Box draws the centre controls, then the bottom progress area, then the top bar. The
 * top bar is composed last and draws above the others. TopBar runs its own visibility animation,
 * so it sits outside AnimatedVisibility here.
 */
@Composable
fun PlayerControllerContent(
    player: MediaPlayer,
    videoControllerViewModel: VideoControllerViewModel,
    controllerView: @Composable () -> Unit,
    progressView: @Composable BoxScope.() -> Unit,
    topBar: @Composable () -> Unit
) {
    val state = player.playerState.collectAsState()
    val uiState = videoControllerViewModel.state.collectAsState()

    // Tapping anywhere toggles the controller, and the null indication shows no ripple. When there
    // is no error, a tap detector that calls the same toggle is added as well.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { videoControllerViewModel.toggleController() }
            .conditional(!state.value.hasError) {
                pointerInput(Unit) {
                    detectTapGestures(onTap = { videoControllerViewModel.toggleController() })
                }
            }
    ) {
        // The centre controls only fade. The bottom area also slides by its own full height,
        // because the offset lambdas return the height they receive, so it moves fully out of view
        // below.
        AnimatedVisibility(
            uiState.value.controllerVisibility,
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            controllerView()
        }
        AnimatedVisibility(
            uiState.value.controllerVisibility,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it })
        ) {
            progressView()
        }
        topBar()
    }
}

/**
 * The dim scrim and transport buttons appear only when the scrub thumbnail is hidden, the current
 * item is not simulcast and there is no error. For example, ProgressView sets thumbnailVisibility
 * to true when a scrub starts, so these controls vanish while the user drags.
 */
@Composable
fun ControllerContent(
    player: MediaPlayer,
    controllerState: VideoControllerState,
    showController: () -> Unit
) {
    val playerState = player.playerState.collectAsState()
    val userIsWatchingReallyLongPausedAd = !controllerState.thumbnailVisibility
        && !playerState.value.currentMediaItem().isSimulcast
        && !playerState.value.hasError
    if (userIsWatchingReallyLongPausedAd) {
        Box {
            // Fills the box with a 50% black scrim behind the buttons, so they stay visible over
            // bright video.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
            Controllers(
                player = player,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                onTap = showController
            )
        }
    }
}

/**
 * The default title shows the item's title on one ellipsized line, and a second, grey line only
 * when subtitle is non-null. The app bar is transparent with zero elevation, so it overlays the
 * video without a shadow.
 */
@Composable
fun TopBar(
    player: MediaPlayer,
    topBarVisibility: Boolean,
    navigationIcon: @Composable (() -> Unit)? = null,
    title: @Composable () -> Unit = {
        val currentMediaItem = player.playerState.collectAsState().value.currentMediaItem()
        Column {
            Text(
                text = currentMediaItem.title,
                color = MaterialTheme.colors.primary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            val subtitle = currentMediaItem.subtitle
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = Color.LightGray,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    },
    actions: @Composable RowScope.() -> Unit = {}
) {
    AnimatedVisibility(
        visible = topBarVisibility,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        TopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}

/**
 * The metadata row is composed before the progress bar, so inside the Column built by progressView
 * it sits directly above the bar.
 */
@Composable
fun ProgressIndicators(
    player: MediaPlayer,
    videoControllerViewModel: VideoControllerViewModel,
    metaDataViews: @Composable () -> Unit = {
        MetaDataViews(player, videoControllerViewModel.state.collectAsState().value)
    },
    progressView: @Composable () -> Unit = {
        ProgressView(player, Modifier.height(24.dp), videoControllerViewModel = videoControllerViewModel)
    }
) {
    metaDataViews()
    progressView()
}

/**
 * Renders nothing for simulcast items. A scrub runs in order: start shows the thumbnail and locks
 * the controller toggle, move stores the scrub time, and stop seeks, then unlocks and hides the
 * thumbnail. The default timeBar ignores its first float and colours live items red with a
 * translucent red track. Other items use playedColor over grey.
 */
@Composable
fun ProgressView(
    player: MediaPlayer,
    modifier: Modifier = Modifier,
    playedColor: Color = MaterialTheme.colors.secondary,
    timeBar: @Composable (Float, Float, Float) -> Unit = { _, progress, bufferedProgress ->
        val playerState = player.playerState.collectAsState()
        val activeColor = if (playerState.value.currentMediaItem().isMediaLive) {
            colorResource(R.color.ui_red_2)
        } else {
            playedColor
        }
        val inactiveColor = if (playerState.value.currentMediaItem().isMediaLive) {
            colorResource(R.color.ui_red_1_50_alpha)
        } else {
            colorResource(R.color.ui_grey_1)
        }
        TimeBarProgress(
            progress,
            bufferedProgress,
            playedColor = activeColor,
            unPlayedColor = inactiveColor
        )
    },
    liveIndicator: @Composable (Float, Float) -> Unit = { _, _ -> },
    videoControllerViewModel: VideoControllerViewModel
) {
    val playerState = player.playerState.collectAsState()
    if (!playerState.value.currentMediaItem().isSimulcast) ProgressBar(
        player = player,
        modifier = modifier,
        playedColor = playedColor,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        onScrubStart = {
            videoControllerViewModel.setThumbnailVisibility(true)
            videoControllerViewModel.lockControllerToggle(true)
        },
        onScrubMove = { videoControllerViewModel.setScrubPositionMillis(it) },
        onScrubStop = {
            player.seekTo(it)
            videoControllerViewModel.lockControllerToggle(false)
            videoControllerViewModel.setThumbnailVisibility(false)
        },
        onScrubberPosition = { videoControllerViewModel.setScrubPositionPx(it) },
        liveIndicatorPosition = { videoControllerViewModel.setLiveEdgePositionPx(it) },
        progress = timeBar,
    )
}

/**
 * A bottom-start Box stacks three things: the time detail, hidden while the thumbnail shows; the
 * live-edge dot; and, for on-demand media while scrubbing, the thumbnail slot. The default
 * thumbnail ignores the Thumbnail argument and shows the scrub time, shifted by the pixel position
 * converted to dp. For example, a scrubPositionPx of 300 at density 2 gives 150.dp of start
 * padding.
 */
@Composable
fun MetaDataViews(
    player: MediaPlayer,
    controllerState: VideoControllerState,
    thumbnail: @Composable (Long, Float, Thumbnail?) -> Unit = { scrubPositionMillis, scrubPositionPx, _ ->
        Text(
            text = timeString(scrubPositionMillis),
            modifier = Modifier.padding(start = with(LocalDensity.current) { scrubPositionPx.toDp() }),
            color = Color.White
        )
    },
    timeDetail: @Composable (Boolean, PlayerState, ProgressState) -> Unit = { thumbnailVisibility, playerState, progressState ->
        if (!thumbnailVisibility) {
            TimeDetail(playerState, progressState)
        }
    },
    liveEdgeIndicator: @Composable (Float, PlayerState, ProgressState) -> Unit = { liveEdgePositionPx, playerState, progressState ->
        if (playerState.currentMediaItem().isMediaLive && progressState is ProgressState.WithMedia) {
            Spacer(
                modifier = Modifier
                    .padding(start = with(LocalDensity.current) { liveEdgePositionPx.toDp() })
                    .size(8.dp)
                    .background(Color.Red)
                    .clickable { player.seekTo(progressState.durationMillis) }
            )
        }
    }
) {
    val playerState = player.playerState.collectAsState()
    val progressState = player.progressState.collectAsState()

    Box(contentAlignment = Alignment.BottomStart) {
        timeDetail(controllerState.thumbnailVisibility, playerState.value, progressState.value)
        liveEdgeIndicator(controllerState.liveEdgePositionPx, playerState.value, progressState.value)
        if (playerState.value.currentMediaItem().isOnDemand && controllerState.thumbnailVisibility) {
            // The unchecked cast assumes currentMedia is MediaTrack.OnDemand whenever
            // currentMediaItem().isOnDemand is true. If it is not, the cast throws
            // ClassCastException.
            val metaData = playerState.value.currentMedia as MediaTrack.OnDemand
            thumbnail(controllerState.scrubPositionMillis, controllerState.scrubPositionPx, metaData.thumbnail)
        }
    }
}

/**
 * Five slots are separated by equal weighted spacers. The interop filter calls onTap for each
 * motion event it receives and returns false, so it does not consume the events and they still
 * reach the buttons.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Controllers(
    player: MediaPlayer,
    modifier: Modifier = Modifier,
    onTap: () -> Unit
) {
    val playerState = player.playerState.collectAsState()
    Row(
        modifier = modifier.pointerInteropFilter {
            onTap()
            return@pointerInteropFilter false
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A disabled Button becomes a blank slot of the same size, so the play/pause button keeps
        // its place when previous or next is unavailable.
        Button(playerState.value.hasPrevious(), Icons.SkipPrevious) { player.playPrevious() }
        Spacer(modifier = Modifier.weight(1f))
        Button(playerState.value.isActive, Icons.Replay) { player.seekBack() }
        Spacer(modifier = Modifier.weight(1f))
        PlayPauseButton(
            modifier = Modifier.size(72.dp),
            playerState.value
        ) { player.togglePlayback() }
        Spacer(modifier = Modifier.weight(1f))
        Button(playerState.value.isActive, Icons.Forward) { player.seekForward() }
        Spacer(modifier = Modifier.weight(1f))
        Button(playerState.value.hasNext(), Icons.SkipNext) { player.playNext() }
    }
}

/**
 * The speed button is left out when showPlaybackSpeed is false or the item is a channel, and the
 * accessibility button appears only when the state has tracks. The settings and orientation
 * buttons are always present. LocalBottomSheetController must be provided, which PlayerController
 * does.
 */
@Composable
fun ButtonRow(
    player: MediaPlayer,
    showPlaybackSpeed: Boolean = true,
    playbackSpeedItems: List<ModalScreen.PlaybackSpeed.PlaybackSpeedItem> =
        ModalScreen.PlaybackSpeed.playbackSpeedConstants,
    videoControllerViewModel: VideoControllerViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetController = LocalBottomSheetController.current
    val playerState = player.playerState.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showPlaybackSpeed && !playerState.value.currentMediaItem().isChannel) {
            // Opening the speed sheet runs in a coroutine from rememberCoroutineScope, so it is
            // cancelled if ButtonRow leaves composition.
            IconButton(onClick = {
                coroutineScope.launch { showPlaybackSpeedSheet(bottomSheetController, playbackSpeedItems) }
            }) {
                Icon(
                    imageVector = Icons.Speed,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        if (playerState.value.hasTracks()) {
            IconButton(onClick = { videoControllerViewModel.showAccessibilityDialog(true) }) {
                Icon(
                    imageVector = Icons.Accessibility,
                    contentDescription = stringResource(R.string.accessibility_button),
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        }
        IconButton(onClick = { videoControllerViewModel.showSettingsDialog(true) }) {
            Icon(
                imageVector = Icons.Settings,
                contentDescription = stringResource(R.string.accessibility_open_settings),
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
        LandscapePortraitToggleButton()
    }
}

@Composable
fun BackButton(onBackButtonClick: () -> Unit) {
    IconButton(onClick = onBackButtonClick) {
        BackButtonIcon()
    }
}

/**
 * Draws a transparent, flat floating action button with a 36dp white icon when enabled. When
 * disabled, it draws a 56dp spacer the size of a default floating action button, which keeps the
 * row's spacing.
 */
@Composable
private fun Button(
    enabled: Boolean = true,
    icon: ImageVector,
    onClick: () -> Unit
) {
    if (enabled) FloatingActionButton(
        onClick = onClick,
        backgroundColor = Color.Transparent,
        elevation = FloatingActionButtonDefaults.elevation(0.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = Color.White
        )
    } else {
        Spacer(
            modifier = Modifier.size(56.dp)
        )
    }
}

/**
 * Shows the play/pause icon only while the player is active and not loading; otherwise it shows
 * the looping animated drawable. The inner call matches the (Modifier, Color, PlayerState)
 * overload through its positional argument types.
 */
@Composable
fun PlayPauseButton(
    modifier: Modifier = Modifier,
    playerState: PlayerState,
    onClick: () -> Unit
) {
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        if (playerState.isActive && !playerState.isLoading) PlayPauseButton(
            Modifier.size(44.dp),
            MaterialTheme.colors.primary,
            playerState
        )
        else AnimatedVectorDrawable(
            drawable = R.drawable.ui_mobile_animated_slash,
        )
    }
}

/**
 * Picks the icon from isPlaying: Pause while playing and Play otherwise, each with a matching
 * content description.
 */
@Composable
fun PlayPauseButton(
    modifier: Modifier,
    tint: Color,
    playerState: PlayerState
) {
    if (playerState.isPlaying)
        Icon(
            imageVector = Icons.Pause,
            contentDescription = stringResource(R.string.accessibility_player_txt_pause),
            modifier = modifier,
            tint = tint
        )
    else
        Icon(
            imageVector = Icons.Play,
            contentDescription = stringResource(R.string.accessibility_player_txt_play),
            modifier = modifier,
            tint = tint
        )
}

/**
 * Flips atEnd after each totalDuration. The animated painter animates toward the new target, so
 * the drawable plays forward, then back, then repeats. For example, a 600 ms animation flips every
 * 600 ms. The effect is keyed on the image, and the loop ends when the effect is cancelled,
 * because delay is a cancellation point.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun AnimatedVectorDrawable(
    modifier: Modifier = Modifier,
    @DrawableRes drawable: Int
) {
    val image = AnimatedImageVector.animatedVectorResource(drawable)
    var atEnd by remember { mutableStateOf(false) }
    val isRunning by remember { mutableStateOf(true) }

    // Flips between the start and end state, one full animation at a time
    suspend fun runAnimation() {
        while (isRunning) {
            atEnd = !atEnd
            delay(image.totalDuration.toLong())
        }
    }

    LaunchedEffect(image) {
        runAnimation()
    }

    Image(
        painter = rememberAnimatedVectorPainter(image, atEnd),
        contentDescription = null,
        modifier = modifier.size(72.dp)
    )
}

/**
 * Requires LocalContext to be an Activity, or the cast throws. Local state is re-seeded from the
 * requested orientation whenever that value changes between recompositions. Going to portrait
 * first locks portrait, then after 500 ms releases the lock to UNSPECIFIED so the system can
 * choose again. Going to landscape keeps the lock.
 */
@Composable
fun LandscapePortraitToggleButton() {
    val activity = LocalContext.current as Activity
    val isLandscape = activity.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE
    var isLandscapeMode by remember(isLandscape) {
        mutableStateOf(activity.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE)
    }
    val coroutineScope = rememberCoroutineScope()
    IconButton(onClick = {
        if (isLandscapeMode) {
            // The portrait lock is applied first, and the delayed release keeps it in force long
            // enough for the rotation to take place.
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            coroutineScope.launch {
                delay(500)
                activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
            }
        } else {
            activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        }
        isLandscapeMode = !isLandscapeMode
    }) {
        Icon(
            painter = painterResource(
                id = if (isLandscapeMode) R.drawable.ui_go_to_portrait else R.drawable.ui_go_to_landscape
            ),
            contentDescription = stringResource(if (isLandscapeMode) R.string.go_to_portrait else R.string.go_to_landscape),
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}

/**
 * Renders only for ProgressState.WithMedia; other states show nothing. Live items show only the
 * position, aligned to the start. Other items show the position and the duration spaced evenly.
 * The position text's description joins both values through the accessibility string.
 */
@Composable
fun TimeDetail(
    playerState: PlayerState,
    progressState: ProgressState
) {
    when (progressState) {
        is ProgressState.WithMedia -> {
            val duration = timeString(progressState.durationMillis)
            val progress = timeString(progressState.progressMillis)
            val progressDescription = stringResource(
                id = R.string.accessibility_video_progress,
                progress,
                duration
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (playerState.currentMediaItem().isMediaLive) {
                    Arrangement.Start
                } else {
                    Arrangement.SpaceEvenly
                }
            ) {
                Text(
                    text = progress,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .semantics { contentDescription = progressDescription },
                    color = Color.White
                )
                if (!playerState.currentMediaItem().isMediaLive) {
                    Text(
                        text = duration,
                        modifier = Modifier.padding(end = 16.dp),
                        color = Color.White
                    )
                }
            }
        }
        else -> Unit
    }
}

/**
 * A static local: a new value recomposes the whole subtree rather than only its readers. A read
 * with no provider throws IllegalStateException through noLocalProvidedFor.
 */
val LocalMediaPlayer: ProvidableCompositionLocal<MediaPlayer> =
    staticCompositionLocalOf { noLocalProvidedFor("LocalMediaPlayer") }

/**
 * Holds the sheet controller shared by PlayerController's sheet layout and the buttons that open
 * sheets. It has the same failure when read with no provider.
 */
val LocalBottomSheetController: ProvidableCompositionLocal<BottomSheetController> =
    staticCompositionLocalOf { noLocalProvidedFor("ModalBottomSheetState") }

/**
 * Collects both flows, so any change in playback or in the view model's picture-in-picture
 * parameters recomposes this and rebuilds the parameters. They are pushed to the activity only
 * when supported is true.
 */
@Composable
fun PIPInformation(
    supported: Boolean,
    player: MediaPlayer,
    videoControllerViewModel: VideoControllerViewModel
) {
    val state = player.playerState.collectAsState()
    val controllerState = videoControllerViewModel.state.collectAsState()
    val context = LocalContext.current
    val pipParams = createPipParams(state.value, context, supported, controllerState.value)
    if (supported && pipParams != null) {
        val params = pipParams.build()
        if (params != null) {
            findActivity(context).setPictureInPictureParams(params)
        }
    }
}

/**
 * Returns an unbuilt builder that the caller must build. On API 31 and above, auto-enter is
 * enabled only while supported is true and the player is playing, so pausing turns it off.
 * Seamless resize is disabled there too. For example, a playing item on API 33 with supported set
 * gets auto-enter on. The aspect ratio and source rect hint always come from the view model.
 */
@Composable
fun createPipParams(
    playerState: PlayerState,
    context: Context,
    supported: Boolean,
    controllerState: VideoControllerState
): PictureInPictureParams.Builder {
    val sdkIsSOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    val actions = listOfRemoteActions(playerState, context)
    return PictureInPictureParams.Builder().apply {
        setActions(actions)
        if (supported && sdkIsSOrHigher) setAutoEnterEnabled(playerState.isPlaying)
        setAspectRatio(controllerState.pipParameters.aspectRatio)
            .setSourceRectHint(controllerState.pipParameters.sourceRect)
        if (sdkIsSOrHigher) setSeamlessResizeEnabled(false)
    }
}

/**
 * The mode-change listener is registered whatever the value of supported, and it is removed when
 * the effect is disposed or the context changes. rememberUpdatedState lets the user-leave Runnable
 * read the latest supported value without registering again.
 */
@Composable
fun PipListener(
    supported: Boolean,
    setPictureInPictureMode: (Boolean) -> Unit
) {
    val shouldEnterPip by rememberUpdatedState(supported)
    val context = LocalContext.current
    val activity = findActivity(context)
    DisposableEffect(context) {
        val listener =
            Consumer<PictureInPictureModeChangedInfo> { info ->
                setPictureInPictureMode(info.isInPictureInPictureMode)
            }
        activity.addOnPictureInPictureModeChangedListener(listener)
        onDispose {
            activity.removeOnPictureInPictureModeChangedListener(listener)
        }
    }
    // Before Android 12 auto-enter is not available, so enter on user leave hint
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        DisposableEffect(context) {
            val onUserLeaveBehavior = Runnable {
                if (shouldEnterPip) {
                    // Enters with default-built parameters; whatever the activity already holds
                    // from setPictureInPictureParams still applies.
                    activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                }
            }
            activity.addOnUserLeaveHintListener(onUserLeaveBehavior)
            onDispose {
                activity.removeOnUserLeaveHintListener(onUserLeaveBehavior)
            }
        }
    }
}

/**
 * Its Nothing return type lets it serve as the default factory of a CompositionLocal of any type.
 */
fun noLocalProvidedFor(name: String): Nothing {
    throw IllegalStateException("CompositionLocal $name not present")
}
