package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import java.nio.charset.Charset
import kotlin.math.pow
import kotlin.reflect.typeOf
import app.image.ImageLoaders
import app.image.compose.DefaultImageTransform
import app.image.compose.LocalImageSettings
import app.image.model.ImageModel
import app.layout.ContentScales
import app.net.NetworkResponse
import app.reflect.TypeDescriptor
import app.ui.Alignment
import app.ui.Modifier2
import kotlinx.io.Source

object TextUtils2 {

    @JvmField
    var cachedVector: ImageVector? = null

    @Composable
    internal fun ComposeSourceText(text: String, modifier: Modifier2) {
        Strategy.ImageContent(
            ImageModel(text, LocalImageSettings.current, ImageLoaders.get(LocalContext.current)),
            modifier,
            DefaultImageTransform,
            Alignment.defaultAlignment,
            ContentScales.defaultScale,
        )
    }

    internal suspend fun readDecodedText(response: NetworkResponse, defaultCharset: Charset): String {
        // Decodes with the response's charset when present, otherwise with defaultCharset.
        val decoder = ResponseUtils.charset(response).run { this ?: defaultCharset }.newDecoder()
        // If typeOf throws, the body is still read by class, with a null type.
        val type = try {
            typeOf<Source>()
        } catch (e: Throwable) {
            null
        }
        val source = response.call().readBody(TypeDescriptor(Source::class, type)) as Source
        return ThemeUtils2.decodeText(decoder, source)
    }

    /**
     * Rounds to one decimal, half up. Example: 1.26 becomes 12.6, then 13, then "1.3". Negative
     * values keep the truncated digit, so -1.26 gives "-1.2".
     */
    internal fun formatRoundedFloat(value: Float): String {
        if (value.isNaN()) return "NaN"
        if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"
        // decimals is always 1, so the integer-only branch below never runs.
        val decimals = 1.coerceAtLeast(0)
        val factor = (10.0.pow(decimals)).toFloat()
        val shifted = value * factor
        val truncated = shifted.toInt()
        val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
        return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
    }
}
