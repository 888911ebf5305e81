/*
 * Provides the photo viewer's content as a plain function value: when called with a Composer, it
 * runs the composable Photo, which reads everything it shows from the media module. Photo builds
 * one image request sized to the screen's pixel width, keeps a zoom state that survives
 * recreation, and stacks the zoomable image above up to two text paragraphs.
 */
package photoscreen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.AsyncImageStateHolder
import app.compose.DefaultStateFactory
import app.compose.ZoomStateHolder
import app.compose.ZoomStateRestorer
import app.compose.ZoomStateSaver
import app.ui2.AsyncImage2
import app.ui3.ContentUtils
import coil3.request.ImageRequest
import app.zoom.ZoomSaved
import viewmodels.MediaModule

/**
 * The photo viewer's content (FullscreenPhotoActivity's composable lambda): the media module's
 * image on a dark screen, fetched from the image service at the screen's width, in the first
 * commit's zoomable image (`app.ui2.AsyncImage2` over a `ZoomStateHolder`), with its text and
 * caption below.
 */
class FullscreenPhotoContent(val activity: Activity, val mediaModule: MediaModule) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable { Photo(mediaModule) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * Takes the image, its text and its caption from the module, so changing what the viewer shows
 * means changing the module.
 */
@Composable
private fun Photo(mediaModule: MediaModule) {
    val context = LocalContext.current
    // The screen width in dp is turned into whole pixels at the current density: for example, 360
    // dp at density 3 gives 1080 px.
    val widthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    val image = mediaModule.image
    // The request is rebuilt only when the image or the width changes, such as after a rotation.
    // The URL template, width and aspect ratio go to ContentUtils.resizePlaceholders to form the
    // request's data.
    val request = remember(image, widthPx) { ImageRequest.Builder(context).data(ContentUtils.resizePlaceholders(image.urlTemplate, widthPx, image.aspectRatio)).build() }
    // The zoom is kept while the activity is recreated.
    val state = rememberSaveable(saver = Saver(ZoomStateSaver) { ZoomStateRestorer(it as ZoomSaved) }) { DefaultStateFactory(0, 1)() as AsyncImageStateHolder }
    // A new holder is made only when the saved state object differs, so recompositions reuse the
    // same zoom.
    val zoomState = remember(state) { ZoomStateHolder(state) }
    // Only the image carries weight 1f, so it gets the height that the text rows leave over.
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        val label = mediaModule.imageText?.accessibilityLabel
        // The content description is set only when a label exists; the "photo" test tag lets UI
        // tests find the image.
        val modifier = Modifier.weight(1f).fillMaxWidth().testTag("photo").semantics { if (label != null) contentDescription = label }
        // Fit with Center shows the whole image, and the unused space stays black.
        AsyncImage2(request, modifier, zoomState, Alignment.Center, ContentScale.Fit)
        // The image text comes first and the caption second; a missing one is skipped, so there
        // are zero, one or two rows.
        for (paragraph in listOfNotNull(mediaModule.imageText, mediaModule.caption)) {
            Text(paragraph.text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = Color.White)
        }
    }
}
