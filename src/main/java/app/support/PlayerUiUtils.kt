/*
 * Holds player UI helpers: preference checks and keys, an image composable built on Coil's
 * painter, and a full-screen error view. asyncImage turns its model into an ImageRequest, rejects
 * data kinds it cannot load and configures a remembered AsyncImagePainter. It then passes that
 * painter to imageContainer, which draws it cropped inside an empty layout. The file-level
 * suppression lets the code reach members that are otherwise not visible, such as the painter's
 * _input and ContentPainterElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.error.PlayerErrorInfo
import app.settings.AppSettings
import app.settings.PreferenceManager
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.ConstraintsSizeResolver
import coil3.compose.internal.ContentPainterElement
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.request.ImageRequest
import coil3.size.Size
import coil3.size.SizeResolver
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.ui.utils.toPx
import se.norsazo.svti.android.nyhetsapp.R

object PlayerUiUtils {

    /**
     * True only when getTheme returns exactly "dark"; any other value gives false.
     */
    fun PreferenceManager.isDarkTheme(): Boolean =
        this.getTheme() == "dark"

    /**
     * Joins the language code and role flag with an underscore; a null language code leaves the
     * key starting with "_".
     */
    fun AudioPreference.getKey(): String =
        (languageCode.orEmpty()) + "_" + roleFlag

    /**
     * Builds the same shape as the audio key, so text and audio keys follow one format.
     */
    fun TextPreference.getKey(): String =
        (languageCode.orEmpty()) + "_" + roleFlag

    var cachedImageVector: ImageVector? = null

    @Composable
    fun asyncImage(
        model: Any?,
        contentDescription: String?,
        imageLoader: ImageLoader,
        modifier: Modifier,
        onState: ((AsyncImagePainter.State) -> Unit)?,
    ) {
        // Crop is used both for the painter here and for the drawing element in imageContainer.
        val contentScale = ContentScale.Crop
        // A model that is already an ImageRequest is used as is; anything else becomes the data of
        // a new request.
        var request = model as? ImageRequest
            ?: ImageRequest.Builder(LocalContext.current).data(model).build()
        // Without an explicit size, load at the original size or at the layout constraints.
        if (request.defined.sizeResolver == null) {
            val sizeResolver = if (contentScale == ContentScale.None) {
                SizeResolver(Size.ORIGINAL)
            } else {
                // Remembered so one resolver lives across recompositions; it is attached to the
                // modifier below so it can learn the layout constraints.
                remember { ConstraintsSizeResolver() }
            }
            request = request.newBuilder().size(sizeResolver).build()
        }
        // Rejects data the painter path cannot load; an ImageRequest.Builder as data means the
        // caller forgot to build it, and each throw is an IllegalArgumentException.
        when (request.data) {
            is ImageRequest.Builder -> throw IllegalArgumentException(
                "Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?"
            )
            is ImageBitmap -> ComposeInternalUtils.throwUnsupportedType("ImageBitmap")
            is ImageVector -> ComposeInternalUtils.throwUnsupportedType("ImageVector")
            is Painter -> ComposeInternalUtils.throwUnsupportedType("Painter")
        }
        // The painter takes the result itself, so a request with its own target is rejected.
        require(request.target == null) { "request.target must be null." }
        // Created once per call site; the initial Input is replaced on every composition a few
        // lines below.
        val painter = remember { AsyncImagePainter(AsyncImagePainter.Input(imageLoader, request, AsyncImageModelEqualityDelegate.Default)) }
        // These settings are reassigned on each composition, so a new callback or inspection mode
        // takes effect without a new painter.
        painter.onState = onState
        painter.contentScale = contentScale
        painter.filterQuality = FilterQuality.Low
        // A preview handler is set only in inspection mode, such as layout previews.
        painter.previewHandler = if (LocalInspectionMode.current) coil3.compose.LocalAsyncImagePreviewHandler.current else null
        // Pushes the current loader and request into the painter on each composition.
        painter._input.value = AsyncImagePainter.Input(imageLoader, request, AsyncImageModelEqualityDelegate.Default)
        // The remembered painter starts its load of the request set just above in this scope.
        painter.scope = rememberCoroutineScope()
        // Read from the built request so the same resolver chosen above is applied to the
        // modifier.
        val sizeResolver = request.sizeResolver
        imageContainer(
            modifier = if (sizeResolver is ConstraintsSizeResolver) modifier.then(sizeResolver) else modifier,
            state = painter,
            contentDescription = contentDescription,
        )
    }

    @Composable
    fun imageContainer(
        modifier: Modifier,
        state: AsyncImagePainter,
        contentDescription: String?,
    ) {
        // Semantics are added only for a non-null description, so images without one get no
        // description node.
        val describedModifier = if (contentDescription != null) {
            modifier.semantics { this.contentDescription = contentDescription }
        } else {
            modifier
        }
        // Clipping keeps the cropped overflow from drawing outside the bounds; the element draws
        // the painter centered at full alpha with no color filter.
        val mergedModifier = describedModifier
            .clipToBounds()
            .then(
                ContentPainterElement(
                    painter = state,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    alpha = DefaultAlpha,
                    colorFilter = null,
                )
            )
        // The layout has no children and takes its minimum constraints as its size, so the
        // modifier sets the image size, e.g. size(100.dp) gives a 100dp square.
        Layout(modifier = mergedModifier, measurePolicy = { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} })
    }

    @Composable
    fun showErrorContent(
        state: PlayerErrorInfo,
        onPrimaryClick: (() -> Unit)?,
        onSecondaryClick: (() -> Unit)? = null,
    ) {
        // Fills the screen and centers the icon, texts and buttons both ways.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black, Color(red = 0f, green = 0f, blue = 0.2f, alpha = 1f), Color.Black),
                        // The gradient starts halfway down the screen.
                        startY = LocalConfiguration.current.screenHeightDp.dp.toPx(LocalDensity.current) * 0.5f,
                    )
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and its 32dp spacer appear only when iconRes is non-null.
            state.iconRes?.let { iconRes ->
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "Error",
                    modifier = Modifier.size(48.dp),
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.height(32.dp))
            }
            // Title and message use fonts loaded from app resources.
            Text(
                text = state.title,
                modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                color = Color.White,
                fontSize = 26.sp,
                fontFamily = FontFamily(Font(R.font.title_font)),
                textAlign = TextAlign.Center,
            )
            Text(
                text = state.message,
                modifier = Modifier.padding(start = 64.dp, top = 8.dp, end = 64.dp).fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.body_font)),
                textAlign = TextAlign.Center,
            )
            // The primary button needs both its text and a callback; if either is null, the button
            // and its spacer are left out.
            if (state.primaryButtonText != null) {
                if (onPrimaryClick != null) {
                    Spacer(modifier = Modifier.height(32.dp))
                    // A 42dp height with a 21dp corner radius makes the ends fully round.
                    Button(
                        onClick = onPrimaryClick,
                        modifier = Modifier.size(width = 192.dp, height = 42.dp),
                        shape = RoundedCornerShape(21.dp),
                        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White),
                        contentPadding = PaddingValues(start = 28.dp, end = 32.dp),
                    ) {
                        Text(text = state.primaryButtonText.orEmpty())
                    }
                }
            }
            // onSecondaryClick defaults to null, so callers that omit it get no secondary button
            // even when its text is set.
            if (state.secondaryButtonText != null) {
                if (onSecondaryClick != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Button(
                        onClick = onSecondaryClick,
                        modifier = Modifier.size(width = 192.dp, height = 42.dp),
                        shape = RoundedCornerShape(21.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.secondary_button_background)
                        ),
                        contentPadding = PaddingValues(start = 32.dp, end = 32.dp),
                    ) {
                        Text(text = state.secondaryButtonText.orEmpty())
                    }
                }
            }
        }
    }
}
