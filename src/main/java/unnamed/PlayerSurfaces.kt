/*
 * Shows a media player's video in Compose and stacks pending, shutter, controls, overlay and error
 * content above it. PlayerContent hosts a media3 PlayerView through embedPlayerView, which
 * attaches that view to the player once and pushes fresh player state into it on each update.
 * MediaPlayerContent instead renders a raw Surface through renderVideoSurface, hands it to the
 * controller and keeps tuning the display refresh rate to the controller's frame rate. Both
 * screens animate the video's scale from the resize mode and draw video only while the state is
 * Active and casting does not own playback. The frame-rate helpers ask for a seamless mode switch
 * when the display offers the rate, and a forced switch only when the user preference allows it.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.view.Surface
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.AndroidEmbeddedExternalSurface
import androidx.compose.foundation.AndroidExternalSurface
import androidx.compose.foundation.AndroidExternalSurfaceScope
import androidx.compose.foundation.AndroidExternalSurfaceZOrder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.PIPBroadcastReceiver
import se.norsazo.player.ui.utils.LocalSubtitleConfig
import se.norsazo.player.ui.utils.ResizeMode
import se.norsazo.player.ui.utils.SubtitleConfig
import se.norsazo.player.ui.utils.defaultCaptionStyle
import se.norsazo.player.ui.utils.resize

/**
 * Surface type 1 uses a SurfaceView-backed AndroidExternalSurface and 2 a TextureView-backed
 * embedded surface. Any other value throws IllegalArgumentException during composition.
 */
@Composable
fun renderVideoSurface(
    modifier: Modifier,
    player: SwipePlayerController,
    surfaceType: Int,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val playerState = player.playerState.collectAsState().value
    // Shared by the two callbacks below, so a newly created surface cancels the previous
    // frame-rate collection before it starts its own.
    var frameRateJob: Job? = null

    // Gives the surface to the player first, then collects frameRate bound to this surface, so
    // every emitted rate is applied to the surface currently in use.
    val onSurfaceCreated: (Surface) -> Unit = { surface ->
        player.setVideoSurface(surface)
        frameRateJob?.cancel()
        frameRateJob = scope.launch {
            player.frameRate.collect { frameRate -> setSurfaceFrameRate(frameRate, context, surface) }
        }
    }
    // Stops frame-rate collection before the player lets go of the surface, so no setFrameRate
    // call is made on a surface being torn down.
    val onSurfaceDestroyed: () -> Unit = {
        frameRateJob?.cancel()
        frameRateJob = null
        player.clearVideoSurface()
    }

    val onInit: AndroidExternalSurfaceScope.() -> Unit = {
        onSurface { surface, _, _ ->
            onSurfaceCreated(surface)
            // The destroy callback is registered per surface, so each created surface gets its own
            // matching teardown.
            surface.onDestroyed { onSurfaceDestroyed() }
        }
    }

    when (surfaceType) {
        // SurfaceView based surface
        1 ->
            AndroidExternalSurface(
                modifier = modifier,
                isOpaque = false,
                zOrder =
                    if (playerState.showShutter) {
                        // While the shutter is shown, the SurfaceView is placed above the window
                        // content.
                        AndroidExternalSurfaceZOrder.OnTop
                    } else {
                        // Otherwise the surface sits behind the window, so Compose content such as
                        // controls draws over the video.
                        AndroidExternalSurfaceZOrder.Behind
                    },
                onInit = onInit,
            )

        // TextureView based surface
        2 -> AndroidEmbeddedExternalSurface(modifier = modifier, isOpaque = false, onInit = onInit)

        else -> throw IllegalArgumentException("Unrecognized surface type: $surfaceType")
    }
}

/**
 * Plays through a PlayerView; the default error, pending and controls slots all build their UI
 * from the same player.
 */
@Composable
fun PlayerContent(
    modifier: Modifier = Modifier,
    player: MediaPlayer,
    backgroundColor: Color = Color.Transparent,
    requestedResizeMode: ResizeMode = ResizeMode.Fit,
    shutterColor: Color = Color.Black,
    loadingVisibility: VisibilityMode = VisibilityMode.Never,
    onPlayerViewCreated: (PlayerView) -> Unit = {},
    onError: @Composable (PlayerError) -> Unit = { error -> PlayerErrorContent(error = error, player = player) },
    pendingContent: @Composable BoxScope.(startTime: Long) -> Unit = { startTime ->
        PendingPlaybackContent(startTime = startTime, player = player)
    },
    controls: @Composable () -> Unit = { PlayerControls(player = player) },
    overlay: (@Composable BoxScope.() -> Unit)? = null,
) {
    val playerState = player.playerState.collectAsState().value
    val castState = player.castState.collectAsState().value

    // Follows the resize mode's vertical scale linearly over its durationMs; a mode change
    // animates from the current value to the new target instead of jumping.
    val animateScale by
        animateFloatAsState(
            targetValue = requestedResizeMode.scaleY,
            animationSpec =
                tween(
                    durationMillis = requestedResizeMode.durationMs,
                    easing = LinearEasing,
                ),
            label = "AnimationScale",
        )

    val animateScaleX by
        animateFloatAsState(
            targetValue = requestedResizeMode.scaleX,
            animationSpec =
                tween(
                    durationMillis = requestedResizeMode.durationMs,
                    easing = LinearEasing,
                ),
            label = "AnimationScale",
        )

    Box(
        modifier = modifier.background(backgroundColor)
    ) {
        Box(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // Video shows only for an Active state, and during casting only when this device is
            // the receiver; with no cast session it always shows.
            if (playerState is PlayerState.Active && (castState.isReceiver || !castState.sessionActive)) {
                embedPlayerView(
                    modifier = Modifier
                        .testTag("VideoSurface")
                        .graphicsLayer {
                            scaleY = animateScale
                            scaleX = animateScaleX
                        }
                        .align(Alignment.Center),
                    player = player,
                    onPlayerViewCreated = onPlayerViewCreated,
                    resizeMode = requestedResizeMode,
                    hasOverlay = overlay != null,
                )
                // The shutter fills the centred box and is drawn after the video, so it covers it.
                if (playerState.showShutter) {
                    Box(
                        modifier = Modifier
                            .testTag("Shutter")
                            .fillMaxSize()
                            .background(shutterColor)
                    )
                }
                if (playerState.inPendingState) {
                    // Relies on inPendingState being true only when playback is Playback.Pending;
                    // any other playback type here throws ClassCastException.
                    val pending = playerState.playback as Playback.Pending
                    pendingContent(pending.startTime)
                }
            }
        }

        // Controls and overlay come after the video box in the outer Box, so they draw on top of
        // it, but only once playback has started.
        if (playerState.hasStarted()) {
            controls()
            overlay?.invoke(this)
        }
        if (playerState.hasError) {
            // Relies on hasError implying a non-null error; otherwise this throws
            // NullPointerException.
            onError(playerState.error!!)
        }
    }
    // Invoked on every composition of this screen, whatever the player state.
    PIPBroadcastReceiver(player)
}

/**
 * Same layering as PlayerContent, but renders onto a raw Surface and reports the video's layout
 * coordinates through onVideoPositioned.
 */
@Composable
fun MediaPlayerContent(
    modifier: Modifier,
    player: SwipePlayerController,
    surfaceType: Int,
    requestedResizeMode: ResizeMode = ResizeMode.Fit,
    testTag: String,
    onError: @Composable (PlayerError) -> Unit,
    onVideoPositioned: (LayoutCoordinates) -> Unit = {},
    controls: @Composable () -> Unit,
    pendingContent: @Composable BoxScope.(startTime: Long) -> Unit = { startTime ->
        PendingPlaybackContent(startTime = startTime, player = player)
    },
    overlay: @Composable BoxScope.() -> Unit,
) {
    val playerState = player.playerState.collectAsState().value
    val castState = player.castState.collectAsState().value

    val animateScale by
        animateFloatAsState(
            targetValue = requestedResizeMode.scaleY,
            animationSpec =
                tween(
                    durationMillis = requestedResizeMode.durationMs,
                    easing = LinearEasing,
                ),
            label = "AnimationScale",
        )

    val animateScaleX by
        animateFloatAsState(
            targetValue = requestedResizeMode.scaleX,
            animationSpec =
                tween(
                    durationMillis = requestedResizeMode.durationMs,
                    easing = LinearEasing,
                ),
            label = "AnimationScale",
        )

    Box(
        modifier = modifier.background(Color.Transparent),
    ) {
        // Unlike PlayerContent, any active cast session hides the video here, even on a receiver.
        if (playerState is PlayerState.Active && !castState.sessionActive) {
            val videoModifier =
                if (playerState.videoDimension.aspectRatio() > 0f) {
                    Modifier.resize(playerState.videoDimension.aspectRatio(), requestedResizeMode)
                } else {
                    Modifier
                }
            renderVideoSurface(
                modifier =
                    videoModifier
                        .onGloballyPositioned { onVideoPositioned(it) }
                        .align(Alignment.Center)
                        .graphicsLayer {
                            scaleY = animateScale
                            scaleX = animateScaleX
                        }
                        .testTag(testTag),
                player = player,
                // Encrypted content is always rendered on a SurfaceView
                surfaceType = if (playerState.currentMediaItem().encryption != null) 1 else surfaceType,
            )
            if (playerState.inPendingState) {
                val pending = playerState.playback as Playback.Pending
                pendingContent(pending.startTime)
            }
        }

        if (playerState.hasStarted()) {
            controls()
            overlay()
        }
        if (playerState.hasError) {
            onError(playerState.error!!)
        }
    }
    PIPBroadcastReceiver(player)
}

@Composable
internal fun embedPlayerView(
    modifier: Modifier,
    player: MediaPlayer,
    onPlayerViewCreated: (PlayerView) -> Unit,
    resizeMode: ResizeMode,
    hasOverlay: Boolean,
) {
    val context = LocalContext.current
    // Subtitle settings come from the composition local, or a default caption style when none is
    // provided.
    val subtitleConfig =
        LocalSubtitleConfig.current ?: SubtitleConfig(captionStyle = defaultCaptionStyle(context))
    // One PlayerView survives recompositions, so the instance attached below is the same one
    // AndroidView hosts and later detaches.
    val playerView: PlayerView = remember { PlayerView(context, null) }
    val playerState = player.playerState.collectAsState().value

    // Keyed on Unit, so attachment happens once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { player.attachPlayerView(playerView) }

    AndroidView(
        factory = { playerView.also(onPlayerViewCreated) },
        modifier = modifier,
        onReset = {},
        onRelease = { player.detachPlayerView(it) },
        update = { view ->
            view.useController = hasOverlay
            view.subtitleView?.setStyle(subtitleConfig.captionStyle ?: defaultCaptionStyle(context))
            player.updatePlayerView(view, playerState, resizeMode, context)
        },
    )
}

/**
 * Walks the ContextWrapper chain through baseContext recursively until it finds a
 * ComponentActivity; a context that is neither throws IllegalStateException.
 */
fun Context.findActivity(): ComponentActivity {
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> error("findActivity be called in the context of an Activity")
    }
}

/**
 * Matching uses exact float equality, e.g. 24f is applied seamlessly only if the display's mode
 * lists 24f, while 23.976f against 24f falls through. Without a match, the switch is forced only
 * when the user preference is MATCH_CONTENT_FRAMERATE_ALWAYS; otherwise nothing is set.
 */
fun setSurfaceFrameRate(
    frameRate: Float,
    context: Context,
    surface: Surface
) {
    val alternativeRefreshRates = context.display?.mode?.alternativeRefreshRates

    if (alternativeRefreshRates != null && alternativeRefreshRates.toList().contains(frameRate)) {
        surface.setFrameRate(
            frameRate,
            Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
            Surface.CHANGE_FRAME_RATE_ONLY_IF_SEAMLESS,
        )
        return
    }
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    if (displayManager.matchContentFrameRateUserPreference == DisplayManager.MATCH_CONTENT_FRAMERATE_ALWAYS) {
        surface.setFrameRate(
            frameRate,
            Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
            Surface.CHANGE_FRAME_RATE_ALWAYS,
        )
    }
}

/**
 * Applies the same rate decision to the PlayerView's SurfaceControl through a transaction. The
 * cast throws if the video surface view is not a SurfaceView.
 */
fun setVideoFrameRate(frameRate: Float, playerView: PlayerView) {
    val context = playerView.context
    val surfaceView = playerView.videoSurfaceView as SurfaceView
    val surfaceControl = surfaceView.surfaceControl
    val transaction = SurfaceControl.Transaction()

    val alternativeRefreshRates = context.display?.mode?.alternativeRefreshRates

    if (alternativeRefreshRates != null && alternativeRefreshRates.toList().contains(frameRate)) {
        transaction.setFrameRate(
            surfaceControl,
            frameRate,
            Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
            Surface.CHANGE_FRAME_RATE_ONLY_IF_SEAMLESS,
        )
        // A transaction has no effect until applied, so each branch applies its own.
        transaction.apply()
        return
    }
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    if (displayManager.matchContentFrameRateUserPreference ==
        DisplayManager.MATCH_CONTENT_FRAMERATE_ALWAYS
    ) {
        transaction.setFrameRate(
            surfaceControl,
            frameRate,
            Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
            Surface.CHANGE_FRAME_RATE_ALWAYS,
        )
        transaction.apply()
    }
}

/**
 * Fills a new Rect with the view's visible area in root-view coordinates; the boolean visibility
 * result from getGlobalVisibleRect is not checked.
 */
internal fun View.getVisibleRect(): Rect {
    return Rect()
        .apply { this@getVisibleRect.getGlobalVisibleRect(this) }
        .apply {
            set(left, top, right, bottom)
        }
}
