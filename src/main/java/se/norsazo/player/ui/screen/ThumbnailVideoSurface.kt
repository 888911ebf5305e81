/*
 * Shows a video player layered over a thumbnail image. A blurred copy of the image fills the area
 * at the bottom, the player content sits centered above it, and the sharp thumbnail lies on top
 * and fades out. The fade follows the controller's playerState: once the view is attached and the
 * state no longer asks for the shutter, the top image fades over 200 ms and then leaves
 * composition. The top image also writes its aspect ratio into remembered state, and the player
 * uses that ratio when the video's own ratio is not yet known.
 */
package se.norsazo.player.ui.screen

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.transformations
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.utils.BlurTransformation
import unnamed.MediaPlayerContent

/**
 * Blurred background image. The image is blurred with a modifier, and on devices below API 31
 * also with a [BlurTransformation] on the request. [loading] is shown until the image has loaded.
 */
@Composable
fun ThumbnailBlurredBackground(
  imageUrl: String,
  loading: @Composable () -> Unit = {},
) {
  val blurTransformations = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    emptyList<BlurTransformation>()
  } else {
    listOf(BlurTransformation())
  }
  SubcomposeAsyncImage(
    model = ImageRequest.Builder(LocalContext.current)
      .data(imageUrl)
      .transformations(blurTransformations)
      .build(),
    contentDescription = null,
    modifier = Modifier.fillMaxSize(),
  ) {
    // Collecting the painter state recomposes this lambda on every change, so loading is shown for
    // the empty, loading and error states alike, not only while loading.
    val state by painter.state.collectAsState()
    if (state is AsyncImagePainter.State.Success) {
      SubcomposeAsyncImageContent(
        modifier = Modifier.fillMaxSize().blur(50.dp),
        contentScale = ContentScale.Crop,
      )
    } else {
      loading()
    }
  }
}

/**
 * Video surface with optional shutter/fade behavior and a still-image placeholder shown while the
 * player content is appearing.
 */
@Composable
fun ThumbnailVideoSurface(
  modifier: Modifier = Modifier,
  imageUrl: String,
  controller: SwipePlayerController?,
  videoAttachedToView: Boolean,
  resizeMode: Int = 1,
  contentTag: String = "VideoSurface",
  showBlurredBackground: Boolean = true,
  loading: @Composable () -> Unit = {},
) {
  var imageAspectRatio by remember { mutableFloatStateOf(0f) }

  // This is null when controller is null, and a null state keeps the shutter opaque and leaves the
  // player out of composition.
  val policyState: PlayerState? = controller?.playerState?.collectAsState()?.value
  // The target is 0 only while all three conditions hold, so a detached view or a state that shows
  // the shutter animates the image back to fully opaque.
  val shutterAlpha by animateFloatAsState(
    targetValue = if (videoAttachedToView && policyState != null && !policyState.showShutter) {
      0f
    } else {
      1f
    },
    animationSpec = tween(200),
    label = "thumbnailShutterAlpha",
  )

  Box(
    modifier = modifier.fillMaxSize(),
  ) {
    // Box stacks its children in call order, so this background is drawn beneath the player and
    // the thumbnail.
    if (showBlurredBackground) {
      ThumbnailBlurredBackground(
        imageUrl = imageUrl,
        loading = loading,
      )
    }

    // Player content, sized to the video's aspect ratio, or else to the thumbnail's
    if (videoAttachedToView && controller != null && policyState != null) {
      val playerAspectRatio =
        policyState.videoDimension.aspectRatio()
      // If the video ratio is 0 and the thumbnail is 1280×720, the player is sized at about 1.78.
      // If both are 0, no aspectRatio modifier is applied.
      val effectiveRatio = when {
        playerAspectRatio > 0 -> playerAspectRatio
        imageAspectRatio > 0 -> imageAspectRatio
        else -> 0f
      }
      // Any item with non-null encryption gets mode 1, overriding the caller's resizeMode.
      val effectiveResizeMode =
        if (policyState.currentMediaItem().encryption != null) {
          1
        } else {
          resizeMode
        }
      MediaPlayerContent(
        modifier = Modifier
          .align(Alignment.Center)
          .then(if (effectiveRatio > 0f) Modifier.aspectRatio(effectiveRatio) else Modifier),
        player = controller,
        surfaceType = effectiveResizeMode,
        testTag = contentTag,
        onError = { _ -> },
        controls = {},
        overlay = {},
      )
    }

    // Thumbnail on top of the player, fading out once the player no longer shows its shutter.
    if (shutterAlpha > 0f) {
      val context = LocalContext.current
      val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .build()
      SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier
          .fillMaxSize()
          .graphicsLayer { alpha = shutterAlpha },
      ) {
        val state by painter.state.collectAsState()
        // Nothing is drawn before success, so the blurred background shows through while this
        // image loads.
        if (state is AsyncImagePainter.State.Success) {
          val intrinsicSize = painter.intrinsicSize
          // The effect is keyed on the size, so it reruns only when the size changes. An
          // unspecified size is NaN, fails both checks and leaves the ratio unchanged.
          LaunchedEffect(intrinsicSize) {
            // Remember the image's aspect ratio for sizing the player content.
            if (intrinsicSize.width > 0f && intrinsicSize.height > 0f) {
              imageAspectRatio = intrinsicSize.width / intrinsicSize.height
            }
          }
          SubcomposeAsyncImageContent(
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
          )
        }
      }
    }
  }
}
