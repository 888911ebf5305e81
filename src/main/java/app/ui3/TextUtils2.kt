/*
 * Holds a composable that loads an image from a string model through Coil's singleton loader, a
 * suspend reader that decodes a Ktor response body using the response's charset, and a formatter
 * that rounds a float to one decimal place for display.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import java.nio.charset.Charset
import kotlin.math.pow
import kotlin.reflect.typeOf
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import io.ktor.client.statement.HttpResponse
import androidx.compose.ui.layout.ContentScale
import io.ktor.http.charset
import io.ktor.util.reflect.TypeInfo
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as Modifier2
import io.ktor.utils.io.charsets.decode
import kotlinx.io.Source

object TextUtils2 {

    @JvmField
    var cachedVector: ImageVector? = null

    @Composable
    internal fun ComposeSourceText(text: String, modifier: Modifier2) {
        AsyncImage(
            text, null, SingletonImageLoader.get(LocalContext.current),
            modifier,
            AsyncImagePainter.DefaultTransform,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }

    internal suspend fun readDecodedText(response: HttpResponse, defaultCharset: Charset): String {
        // Uses the charset named by the response and falls back to defaultCharset when the
        // response gives none.
        val decoder = response.charset().run { this ?: defaultCharset }.newDecoder()
        // If building the reflected type fails, TypeInfo carries only the Source class with a null
        // type.
        val type = try {
            typeOf<Source>()
        } catch (e: Throwable) {
            null
        }
        val source = response.call.bodyNullable(TypeInfo(Source::class, type)) as Source
        return decoder.decode(source)
    }

    internal fun formatRoundedFloat(value: Float): String {
        if (value.isNaN()) return "NaN"
        if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"
        val decimals = 1.coerceAtLeast(0)
        val factor = (10.0.pow(decimals)).toFloat()
        val shifted = value * factor
        val truncated = shifted.toInt()
        // Example: 2.46 shifts to 24.6 and truncates to 24; since 0.6 ≥ 0.5 it becomes 25 / 10 and
        // is returned as "2.5". NaN and infinities return fixed words.
        val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
        return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
    }
}
