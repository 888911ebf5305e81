/*
 * Fills in, in place, the bitmaps of a LottieComposition's image assets and the typefaces of its
 * fonts. Images that already hold a bitmap are left alone. An image given as a base64 data URL is
 * decoded from its own text, and any other image is read from the app's assets under a folder.
 * Fonts are loaded from the assets and then given the style their name asks for. A failure on one
 * asset is logged and skipped, so the other assets still load.
 */
package app.support

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.Base64
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.model.Font
import com.airbnb.lottie.utils.Logger
import com.airbnb.lottie.utils.Utils
import java.io.IOException

/*
 * The asset loading that loadLottieComposition calls after a composition loads: lottie-compose's own
 * (private) image and font loaders, which fill each image asset's bitmap and each font's typeface.
 */

/** Decodes each image asset without a bitmap: a base64 data URL, else the file under [imagesFolder]. */
internal fun loadImagesFromAssets(context: Context, composition: LottieComposition, imagesFolder: String?) {
    if (!composition.hasImages()) return
    for (asset in composition.images.values) {
        if (asset.bitmap != null) continue
        val fileName = asset.fileName
        // The "base64," marker must come after the start of the name. Everything after the first
        // comma is decoded, so "data:image/png;base64,<payload>" decodes only <payload>.
        if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
            val data = try {
                Base64.decode(fileName.substring(fileName.indexOf(',') + 1), Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                Logger.warning("data URL did not have correct base64 format.", e)
                continue
            }
            asset.bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, scaledOptions())
        } else if (imagesFolder != null) {
            loadImageFromAsset(context, asset, imagesFolder)
        }
    }
}

private fun loadImageFromAsset(context: Context, asset: LottieImageAsset, imagesFolder: String) {
    val stream = try {
        // The folder and the name are simply joined, so the folder needs its trailing slash, as in
        // "images/" + "img_0.png".
        context.assets.open(imagesFolder + asset.fileName)
    } catch (e: IOException) {
        Logger.warning("Unable to open asset.", e)
        return
    }
    try {
        val bitmap = BitmapFactory.decodeStream(stream, null, scaledOptions())
        // Scales the bitmap to the width and height the composition declares for the asset, if it
        // differs.
        asset.bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
    } catch (e: IllegalArgumentException) {
        Logger.warning("Unable to decode image.", e)
    } finally {
        // The stream is closed whether or not decoding worked. A failure to close is only logged.
        try {
            stream.close()
        } catch (e: IOException) {
            Logger.warning("Unable to close asset.", e)
        }
    }
}

private fun scaledOptions() = BitmapFactory.Options().apply {
    // Decoded images count as 160-dpi sources, with density scaling turned on.
    inScaled = true
    inDensity = 160
}

/** Gives each font its typeface from `<fontsFolder><family><extension>` in the assets, in its style. */
internal fun loadFontsFromAssets(context: Context, composition: LottieComposition, fontsFolder: String, extension: String) {
    for (font in composition.fonts.values) {
        // For example, "fonts/" + "Roboto" + ".ttf".
        val path = fontsFolder + font.family + extension
        val typeface = try {
            Typeface.createFromAsset(context.assets, path)
        } catch (e: Exception) {
            Logger.warning("Failed to find typeface in assets with path $path.", e)
            continue
        }
        font.typeface = styled(typeface, font)
    }
}

private fun styled(typeface: Typeface, font: Font): Typeface {
    // The style name is searched case-insensitively, so "Bold Italic" becomes BOLD_ITALIC.
    val italic = font.style.contains("Italic", ignoreCase = true)
    val bold = font.style.contains("Bold", ignoreCase = true)
    val style = when {
        italic && bold -> Typeface.BOLD_ITALIC
        italic -> Typeface.ITALIC
        bold -> Typeface.BOLD
        else -> Typeface.NORMAL
    }
    // A typeface that already has the style is reused as it is, and otherwise a styled one is
    // derived from it.
    return if (typeface.style == style) typeface else Typeface.create(typeface, style)
}
