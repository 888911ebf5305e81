package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.colors.ColorService
import app.io.ComposableRestart
import app.notifications.NotificationToggleContent
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.util.Collections
import kotlin.coroutines.coroutineContext

@JvmField
var loader: L0.f_2? = null

fun NotificationSettings(
    items: List<*>,
    onToggle: Function2<*, *, *>,
    colorService: ColorService,
    composer: k0.m_2,
    changed: Int
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(2037947801)
    val dirty = (if (composerImpl.h(items)) 4 else 2) or changed or
        (if (composerImpl.h(onToggle)) 32 else 16) or (if (composerImpl.f(colorService)) 256 else 128)
    // 0x93 keeps bit 0 and the higher bit of each 3-bit parameter slot, which is set when
    // composerImpl.h or f returned true; 146 (0x92) means none was set, so the body is skipped
    // when composerImpl.A() also holds.
    if ((dirty and 0x93) == 146 && composerImpl.A()) {
        composerImpl.R()
    } else {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        val areNotificationsEnabled: Boolean = Q1.v_2(context).b.areNotificationsEnabled()
        t_2.a(
            R0.f_2.a(
                G.d_2.z(A.K_2.g(G.O0_2.c, ge.i_2.d(composerImpl).b(), F0.B_2.b), 16.0f),
                Z0.J_2.G(composerImpl),
                null
            ),
            s0.h_2.c(
                -1654522829,
                NotificationToggleContent(items, colorService, onToggle, areNotificationsEnabled),
                composerImpl
            ),
            composerImpl,
            48
        )
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = ComposableRestart(changed, 10, items, onToggle, colorService)
    }
}

fun authority(url: aa.y_2): String = buildString {
    val userPassword: String? = url.e?.let {
        buildString {
            append(it)
            url.f?.let { password ->
                append(':')
                append(password)
            }
            append("@")
        }
    }
    append(
        buildString {
            userPassword?.let { append(it) }
            append(url.a)
        }
    )
    // The port is left out when it is zero or equal to url.d().s_3, e.g. host "h" with port 8080
    // gives "h:8080".
    if (url.c != 0 && url.c != url.d().s_3) {
        append(":")
        append(url.c.toString())
    }
}

fun appendUri(url: aa.y_2, out: StringBuilder) {
    out.append(url.d().r)
    // These schemes are written as scheme:value with no "//", query or fragment.
    when (url.d().r) {
        "about", "tel", "data" -> {
            out.append(":")
            out.append(url.a)
            return
        }

        "mailto" -> {
            val userPassword: String = buildString {
                url.e?.let { user ->
                    append(user)
                    url.f?.let { password ->
                        append(':')
                        append(password)
                    }
                    append("@")
                }
            }
            out.append(":")
            out.append(userPassword)
            out.append(url.a)
            return
        }

        "file" -> {
            val host: String = url.a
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
    val parameters: Db.a_2 = url.i
    val hasTrailingQuery: Boolean = url.b

    out.append("://")
    out.append(host)

    if (pathString.isNotBlank() && !pathString.startsWith("/")) out.append('/')

    out.append(pathString)

    // url.b alone still emits "?", so an empty query is kept.
    if (!parameters.s_3.isEmpty() || hasTrailingQuery) out.append("?")

    // A key with no values is written bare and a key with several is repeated: {a=[1,2], b=[]}
    // gives "a=1&a=2&b". Keys and values are written as stored.
    parameters.h().flatMap { (key, values) ->
        if (values.isEmpty()) {
            listOf(key to null)
        } else {
            values.map { key to it }
        }
    }.joinTo(out, "&") { (key, value) -> if (value == null) key else "$key=$value" }

    if (url.g.isNotEmpty()) {
        out.append('#').append(url.g)
    }
}

fun pathString(url: aa.y_2): String {
    val pathList = url.h
    if (pathList.isEmpty()) return ""
    // A single empty segment renders as "/"; ["", "a"] joins to "/a".
    if (pathList.size == 1) return pathList.firstOrNull()?.takeIf(String::isNotEmpty) ?: "/"

    return pathList.joinToString("/")
}

fun setPathString(url: aa.y_2, value: String) {
    url.h = when {
        value.isBlank() -> emptyList()
        // Splitting "/a" gives ["", "a"]; the leading empty segment is what restores the slash
        // when pathString joins it.
        value == "/" -> aa.z_2.a
        else -> value.split('/').toMutableList()
    }
}

fun asIntList(vararg values: Int): List<Int> =
    if (values.isEmpty()) Collections.emptyList() else m8.b_2(0, values.size, values)

fun toIntArray(collection: Collection<Number>): IntArray =
    if (collection is m8.b_2) {
        // Copies only the [s, t) window of the backing array r.
        java.util.Arrays.copyOfRange(collection.r, collection.s, collection.t)
    } else {
        collection.toTypedArray().let { array ->
            IntArray(array.size) { index -> array[index].toInt() }
        }
    }

/**
 * Masking with 0xFF stops sign extension: bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678, and byte
 * -1 contributes only 0xFF.
 */
fun bytesToInt(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int =
    ((b1.toInt() and 0xFF) shl 24) or
    ((b2.toInt() and 0xFF) shl 16) or
    ((b3.toInt() and 0xFF) shl 8) or
    ((b4.toInt() and 0xFF))

fun clampToInt(value: Long): Int =
    value.coerceIn(Integer.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()).toInt()

/**
 * Searches the half-open range [start, end) and returns -1 when the target is absent.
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
 * Throws when truncation changes the value, e.g. 2^31 would become Int.MIN_VALUE.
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

suspend fun applyTransformations(
    result: w5.a_2,
    request: E5.g_2,
    options: E5.n_2,
    eventListener: q5.f_2
): w5.a_2 {
    @Suppress("UNCHECKED_CAST")
    val transformations = q5.m_2.d(request, E5.h_2.a) as List<H5.a_2>
    if (transformations.isEmpty()) {
        return result
    }
    val image: q5.j_2 = result.a
    // With no transformations, or when the image is not a q5.a_2 and the E5.h_2.d option is false,
    // the result is returned untouched.
    if (image !is q5.a_2 && !(q5.m_2.d(request, E5.h_2.d) as Boolean)) {
        return result
    }
    var bitmap: Bitmap
    // A null config counts as ARGB_8888; the bitmap is reused only if that config is in J5.m_2.a.
    if (image is q5.a_2 && (image.a.config ?: Bitmap.Config.ARGB_8888) in J5.m_2.a) {
        bitmap = image.a
    } else {
        // convert to a bitmap with a config the transformations accept
        val drawable: Drawable = q5.m_2.b(image, options.a.resources)
        val config = q5.m_2.e(options, E5.i_2.b) as Bitmap.Config
        bitmap = C0_2.c(drawable, config, options.b, options.c, options.d == F5.d_2.INEXACT)
    }
    val count = transformations.size
    for (index in 0 until count) {
        bitmap = transformations[index].transform(bitmap, options.b)
        dc.D_2.m(coroutineContext)
    }
    // Only the image is replaced; b, c and d come from the original result.
    return w5.a_2(q5.a_2(bitmap), result.b, result.c, result.d)
}

fun String.parseIntOrNull(): Int? {
    // digit value of an ASCII character, -1 for anything else
    fun digitOf(c: Char): Int = if (c < '\u0080') m8.c_2.a[c.code].toInt() else -1

    var parsed: Long? = null
    if (isNotEmpty()) {
        val start = if (this[0] == '-') 1 else 0
        if (start != length) {
            var index = start + 1
            val first = digitOf(this[start])
            if (first >= 0 && first < 10) {
                // accumulated negatively so that Long.MIN_VALUE stays representable
                var accumulator = -first.toLong()
                val limit = Long.MIN_VALUE / 10
                var valid = true
                while (index < length) {
                    val digit = digitOf(this[index++])
                    if (digit < 0 || digit >= 10 || accumulator < limit) {
                        valid = false
                        break
                    }
                    accumulator *= 10
                    // Checks accumulator * 10 - digit >= Long.MIN_VALUE before subtracting, so the
                    // Long never wraps.
                    if (accumulator < digit + Long.MIN_VALUE) {
                        valid = false
                        break
                    }
                    accumulator -= digit
                }
                if (valid) {
                    if (start != 0) {
                        parsed = accumulator
                    } else if (accumulator != Long.MIN_VALUE) {
                        parsed = -accumulator
                    }
                }
            }
        }
    }
    // Values that parse as a Long but fall outside Int range give null, e.g. "2147483648";
    // "-2147483648" gives Int.MIN_VALUE.
    return parsed?.takeIf {
        it.toInt().toLong() == it
    }?.toInt()
}
