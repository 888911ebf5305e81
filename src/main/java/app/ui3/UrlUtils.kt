/*
 * Shows a notification settings screen and provides helpers for URLs, int conversions and Coil
 * image transformations. NotificationSettings reads whether the app may post notifications and
 * passes that, with the items and toggle callback, into NotificationToggleContent. That content
 * sits inside a full-size, padded ContentContainer that takes part in nested scrolling. appendUri
 * writes a ktor URLBuilder out in a form chosen by protocol, using authority and pathString, and
 * setPathString maps a path string back to segments in the layout pathString reads. The remaining
 * functions wrap Guava int lists, assemble big-endian ints, clamp, search, range-check or parse
 * values, and run an image request's transformations over a bitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.colormap.ColorProvider as ColorService
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.notifications.NotificationToggleContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import app.theme2.currentColors
import coil3.BitmapImage
import coil3.EventListener
import coil3.Image
import coil3.asDrawable
import coil3.asImage
import coil3.intercept.EngineInterceptor.ExecuteResult
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.allowConversionToBitmap
import coil3.request.bitmapConfig
import coil3.request.transformations
import coil3.size.Precision
import coil3.transform.Transformation
import coil3.util.DrawableUtils
import coil3.util.VALID_TRANSFORMATION_CONFIGS
import com.google.common.primitives.Ints
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import kotlinx.coroutines.ensureActive
import java.util.Collections
import kotlin.coroutines.coroutineContext

@JvmField
var loader: ImageVector? = null

/**
 * items and onToggle are compared by instance and colorService with changed; the caller's changed
 * bits are ORed in as they are.
 */
fun NotificationSettings(
    items: List<*>,
    onToggle: Function2<*, *, *>,
    colorService: ColorService,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(2037947801)
    val dirty = (if (composerImpl.changedInstance(items)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(onToggle)) 32 else 16) or (if (composerImpl.changed(colorService)) 256 else 128)
    // 0x93 keeps bit 0 and the higher bit of each 3-bit parameter slot, which is set when
    // changedInstance or changed returned true; 146 (0x92) means none was set, so the body is skipped
    // when composerImpl.skipping also holds.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(LocalContext)
        // Read each time the body runs and not observed, so a change to the system notification
        // setting shows only after something else recomposes this screen.
        val areNotificationsEnabled: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
        (@Composable { ContentContainer(
            Modifier.fillMaxSize().background(currentColors(currentComposer).surfacePrimary, RectangleShape).padding(16.0f.dp).nestedScroll(
                rememberNestedScrollInteropConnection(),
                null
            ),
            content = rememberComposableLambda(
                -1654522829, true,
                NotificationToggleContent(items, colorService, onToggle, areNotificationsEnabled),
            ).let { toggles -> @Composable { toggles.invoke(currentComposer, 0) } }
        ) } as (Composer, Int) -> Unit)(composerImpl, 48)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The rerun passes changed with bit 0 set, adjusted by updateChangedFlags.
        scope.updateScope { c, _ -> NotificationSettings(items, onToggle, colorService, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Builds the user, an optional ":password", "@", the host and an optional ":port"; a password is
 * written only when a user is present, so a lone password is dropped. For user "u", password "p",
 * host "h" and port 8080 the result is "u:p@h:8080".
 */
fun authority(url: URLBuilder): String = buildString {
    val userPassword: String? = url.encodedUser?.let {
        buildString {
            append(it)
            url.encodedPassword?.let { password ->
                append(':')
                append(password)
            }
            append("@")
        }
    }
    append(
        buildString {
            userPassword?.let { append(it) }
            append(url.host)
        }
    )
    // The port is left out when it is zero or equal to url.protocol.defaultPort, e.g. host "h" with port 8080
    // gives "h:8080".
    if (url.port != 0 && url.port != url.protocol.defaultPort) {
        append(":")
        append(url.port.toString())
    }
}

fun appendUri(url: URLBuilder, out: StringBuilder) {
    out.append(url.protocol.name)
    when (url.protocol.name) {
        "about", "tel", "data" -> {
            out.append(":")
            out.append(url.host)
            return
        }

        "mailto" -> {
            val userPassword: String = buildString {
                url.encodedUser?.let { user ->
                    append(user)
                    url.encodedPassword?.let { password ->
                        append(':')
                        append(password)
                    }
                    append("@")
                }
            }
            out.append(":")
            out.append(userPassword)
            out.append(url.host)
            return
        }

        "file" -> {
            val host: String = url.host
            val pathString: String = pathString(url)
            out.append("://")
            out.append(host)
            if (!pathString.startsWith('/')) {
                out.append('/')
            }
            out.append(pathString)
            return

        }
    }

    val host: String = authority(url)
    val pathString: String = pathString(url)
    val parameters: ParametersBuilder = url.encodedParameters
    val hasTrailingQuery: Boolean = url.trailingQuery

    out.append("://")
    out.append(host)

    if (pathString.isNotBlank() && !pathString.startsWith("/")) out.append('/')

    out.append(pathString)

    // trailingQuery alone still emits "?", so an empty query is kept.
    if (!parameters.isEmpty() || hasTrailingQuery) out.append("?")

    // Each value becomes its own key=value pair and a key with no values is written bare; a = [1,
    // 2] and b = [] give "a=1&a=2&b". Keys and values are written as stored, with no further
    // encoding.
    parameters.entries().flatMap { (key, values) ->
        if (values.isEmpty()) {
            listOf(key to null)
        } else {
            values.map { key to it }
        }
    }.joinTo(out, "&") { (key, value) -> if (value == null) key else "$key=$value" }

    if (url.encodedFragment.isNotEmpty()) {
        out.append('#').append(url.encodedFragment)
    }
}

/**
 * A single empty segment stands for the root and gives "/"; otherwise segments are joined with
 * '/', so ["", "a"] gives "/a" and ["a", "b"] gives "a/b".
 */
fun pathString(url: URLBuilder): String {
    val pathList = url.encodedPathSegments
    if (pathList.isEmpty()) return ""
    if (pathList.size == 1) return pathList.firstOrNull()?.takeIf(String::isNotEmpty) ?: "/"

    return pathList.joinToString("/")
}

/**
 * Blank input gives no segments, "/" gives one empty segment, and "/a/b" splits into ["", "a",
 * "b"], which pathString joins back to "/a/b".
 */
fun setPathString(url: URLBuilder, value: String) {
    url.encodedPathSegments = when {
        value.isBlank() -> emptyList()
        value == "/" -> listOf("")
        else -> value.split('/').toMutableList()
    }
}

/**
 * An empty call gets the shared immutable empty list; otherwise Guava's fixed-size list view over
 * the values is returned.
 */
fun asIntList(vararg values: Int): List<Int> =
    if (values.isEmpty()) Collections.emptyList() else Ints.asList(*values)

// Guava's Ints.toArray (its own int list gives its backing array's window).
fun toIntArray(collection: Collection<Number>): IntArray = Ints.toArray(collection)

/**
 * Assembles a big-endian Int; masking with 0xFF stops negative bytes from sign-extending, so 0x12,
 * 0x34, 0x56, 0x78 give 0x12345678, and 0xFF, 0, 0, 0 give -16777216.
 */
fun bytesToInt(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int =
    ((b1.toInt() and 0xFF) shl 24) or
    ((b2.toInt() and 0xFF) shl 16) or
    ((b3.toInt() and 0xFF) shl 8) or
    ((b4.toInt() and 0xFF))

/**
 * Saturates instead of wrapping: 3_000_000_000 becomes 2147483647 and -3_000_000_000 becomes
 * -2147483648.
 */
fun clampToInt(value: Long): Int =
    value.coerceIn(Integer.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()).toInt()

/**
 * Searches the half-open range from start until end and returns the first matching index or -1; an
 * empty range returns -1, and bounds past the array throw.
 */
fun indexOfInt(ints: IntArray, target: Int, start: Int, end: Int): Int {
    for (index in start until end) {
        if (ints[index] == target) {
            return index
        }
    }
    return -1
}

/**
 * The truncated Int is widened back and compared with the receiver; 2147483648 truncates to
 * -2147483648, differs, and throws "Out of range: 2147483648".
 */
fun Long.toIntChecked(): Int =
    toInt().apply {
        val fail: Boolean = toLong() != this@toIntChecked
        if (fail) {
            val arg1: Long = this@toIntChecked
            val formatted: String = "Out of range: %s".format(arg1)
            throw IllegalArgumentException(formatted)
        }
    }

/**
 * Transformations run in list order at options.size, each one taking the previous one's output
 * bitmap.
 */
suspend fun applyTransformations(
    result: ExecuteResult,
    request: ImageRequest,
    options: Options,
    eventListener: EventListener
): ExecuteResult {
    @Suppress("UNCHECKED_CAST")
    val transformations = request.transformations
    if (transformations.isEmpty()) {
        return result
    }
    val image: Image = result.image
    // With no transformations, or when the image is not a bitmap and its conversion isn't allowed,
    // the result is returned untouched.
    if (image !is BitmapImage && !request.allowConversionToBitmap) {
        return result
    }
    var bitmap: Bitmap
    // A null config counts as ARGB_8888; the bitmap is reused only if transformations take that config.
    if (image is BitmapImage && (image.bitmap.config ?: Bitmap.Config.ARGB_8888) in VALID_TRANSFORMATION_CONFIGS) {
        bitmap = image.bitmap
    } else {
        // convert to a bitmap with a config the transformations accept
        val drawable: Drawable = image.asDrawable(options.context.resources)
        val config = options.bitmapConfig
        bitmap = DrawableUtils.convertToBitmap(drawable, config, options.size, options.scale, options.precision == Precision.INEXACT)
    }
    val count = transformations.size
    for (index in 0 until count) {
        bitmap = transformations[index].transform(bitmap, options.size)
        // ensureActive throws CancellationException once the coroutine is cancelled, so the
        // remaining transformations are not run.
        coroutineContext.ensureActive()
    }
    // Only the image is replaced; the rest comes from the original result.
    return ExecuteResult(bitmap.asImage(), result.isSampled, result.dataSource, result.diskCacheKey)
}

/**
 * Parses an optional leading '-' followed by ASCII decimal digits into an Int, or returns null.
 * Empty input, a lone '-', a '+' sign, any other character or a value outside Int gives null. The
 * value is built as a Long first and narrowed at the end.
 */
fun String.parseIntOrNull(): Int? {
    // digit value of an ASCII character, -1 for anything else
    fun digitOf(c: Char): Int = if (c < '\u0080') Character.digit(c, 36) else -1

    var parsed: Long? = null
    if (isNotEmpty()) {
        val start = if (this[0] == '-') 1 else 0
        if (start != length) {
            var index = start + 1
            val first = digitOf(this[start])
            // Character.digit with radix 36 also accepts letters, so the 0–9 checks here and in
            // the loop reject them.
            if (first >= 0 && first < 10) {
                // accumulated negatively so that Long.MIN_VALUE stays representable
                var accumulator = -first.toLong()
                // Checking against MIN_VALUE / 10 before multiplying, and against digit +
                // MIN_VALUE before subtracting, keeps the accumulator from wrapping past
                // Long.MIN_VALUE.
                val limit = Long.MIN_VALUE / 10
                var valid = true
                while (index < length) {
                    val digit = digitOf(this[index++])
                    if (digit < 0 || digit >= 10 || accumulator < limit) {
                        valid = false
                        break
                    }
                    accumulator *= 10
                    if (accumulator < digit + Long.MIN_VALUE) {
                        valid = false
                        break
                    }
                    accumulator -= digit
                }
                if (valid) {
                    // start != 0 means a '-' was read, so the negative accumulator is the result;
                    // positive input is negated, except MIN_VALUE, which has no positive Long.
                    if (start != 0) {
                        parsed = accumulator
                    } else if (accumulator != Long.MIN_VALUE) {
                        parsed = -accumulator
                    }
                }
            }
        }
    }
    // Only values that survive the Int round trip are returned: "2147483648" gives null and
    // "-2147483648" gives Int.MIN_VALUE.
    return parsed?.takeIf {
        it.toInt().toLong() == it
    }?.toInt()
}
