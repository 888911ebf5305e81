/*
 * Groups small helpers: index and range checks that throw on bad input, a clamp, a parser that
 * turns a cookie-style HTTP date string into epoch milliseconds at UTC, a factory for
 * LazyJavaAnnotations, and a lazily built 16×16 vector icon. The date parser walks the string
 * token by token with indexOfDelimiter. It matches each token against regex patterns read by
 * reflection from okhttp3.Cookie, then validates the collected fields and hands them to a
 * non-lenient GregorianCalendar. The icon getter shares state through the cachedCogIcon field: the
 * first read builds the vector and later reads return the stored one.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import okhttp3.Cookie
import okhttp3.internal.UTC

object IndexAndDateUtils {

    /**
     * Accepts indexes 0 until size, as for reading an existing element; with size 3, index 3
     * throws IndexOutOfBoundsException, and every index throws when size is 0.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Only value[0, length) is scanned for tokens, though the matcher is built over the whole
     * string; any missing or out-of-range field throws IllegalArgumentException from the require
     * checks below.
     */
    fun parseHttpDate(length: Int, value: String): Long {
        // Each field stays -1 until a token fills it; the -1 also tells the when below that the
        // field is still open, so later tokens cannot overwrite it.
        var year = -1
        var month = -1
        var dayOfMonth = -1
        var hour = -1
        var minute = -1
        var second = -1
        val calendar: Calendar
        // Skips leading delimiters so pos starts on the first date character.
        var pos = indexOfDelimiter(value,0,length,false)
        val matcher = TIME_PATTERN.matcher(value)
        while (pos < length) {
            // endOfToken is the next delimiter after pos, or length, so [pos, endOfToken) is one
            // token.
            val endOfToken = indexOfDelimiter(value,pos + 1,length,true)
            // Restricting the region makes matches() test this single token instead of the whole
            // string.
            matcher.region(pos,endOfToken)
            when {
                // Patterns are tried in this order, each only while its field is unset, so a token
                // that several patterns accept fills the earliest open field in the order time,
                // day, month, year.
                hour== -1 && matcher.usePattern(TIME_PATTERN).matches() -> {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                }
                dayOfMonth== -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches() -> {
                    dayOfMonth = matcher.group(1).toInt()
                }
                month== -1 && matcher.usePattern(MONTH_PATTERN).matches() -> {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // Derives the month from the character offset of the matched name inside the
                    // pattern's source text, divided by 4; the name is lowercased first because
                    // indexOf is case-sensitive.
                    month = MONTH_PATTERN.pattern().indexOf(monthString) / 4
                }
                year== -1 && matcher.usePattern(YEAR_PATTERN).matches() -> {
                    year = matcher.group(1).toInt()
                }
            }
            // Skips the delimiter run after the token; when endOfToken equals length, the start is
            // past the end, the range is empty and length comes back, ending the loop.
            pos = indexOfDelimiter(value,endOfToken + 1,length,false)
        }
        // Two-digit years: 70-99 fall in the 1900s, 0-69 in the 2000s
        year = when (year) {
            in 70..99 -> year + 1900
            in 0..69 -> year + 2000
            else -> year
        }
        // Years below 1601 fail here, including a year never found, which stays -1; for example,
        // 1600 throws IllegalArgumentException.
        require(year >= 1601)
        require(month != -1)
        // These ranges bound each field on its own; a day that does not exist in its month, like
        // 31 in a 30-day month, passes here and is rejected by the calendar instead.
        require(dayOfMonth in (1..31))
        require(hour in (0..23))
        require(minute in (0..59))
        require(second in (0..59))
        calendar = GregorianCalendar(UTC).apply {
            // Non-lenient mode makes reading timeInMillis throw IllegalArgumentException for
            // impossible field combinations instead of rolling them over into the next month.
            isLenient = false
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, 0)
        }
        // Reading timeInMillis is where the calendar computes and validates the time from the
        // fields set above.
        return calendar.timeInMillis
    }

    // Finds the first index in the range holding a date character, or a delimiter when [delimiters] is true.
    fun indexOfDelimiter(value: String, startIndex: Int, endIndex: Int, delimiters: Boolean): Int {
        for (i in startIndex until endIndex) {
            val c = value[i]
            // Date characters are digits, ASCII letters, ':' and every control or non-ASCII
            // character except tab; comparing with !delimiters flips the test, e.g. in "Wed, 09" a
            // search for date characters from 0 returns 0 while a delimiter search from 1 returns
            // 3, the comma.
            if ((c.code < 0x20 && c != '\t' || c.code >= 0x7f || c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':') == !delimiters) {
                return i
            }
        }
        // endIndex doubles as "not found", which is what ends the parser's token loop.
        return endIndex
    }

    /**
     * Accepts 0..size inclusive, as for positions between elements; with size 3, index 3 passes
     * and 4 throws.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Bounds are checked before order, so (-1, 5, 3) reports IndexOutOfBoundsException while (4,
     * 2, 10) gets IllegalArgumentException; fromIndex equal to toIndex is an allowed empty range.
     */
    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    /**
     * Clamps value into [minimum, maximum], e.g. (5, 0, 3) gives 3 and (-2, 0, 3) gives 0; minimum
     * is tested first, so if minimum exceeds maximum, values below minimum return minimum and all
     * others return maximum.
     */
    fun coerceInRange(value: Int, minimum: Int, maximum: Int): Int {
        if (value < minimum) {
            return minimum
        }
        if (value > maximum) {
            return maximum
        }
        return value
    }

    fun LazyJavaResolverContext.createAnnotationsCache(annotationsOwner: JavaAnnotationOwner) : LazyJavaAnnotations {
        // Builds a new LazyJavaAnnotations on each call from this resolver context, the owner and
        // false as its third argument; nothing here keeps the result.
        return LazyJavaAnnotations(this, annotationsOwner, false)
    }

    /**
     * Holds the built icon; null means the next cogIcon read builds it, and since the field is
     * public, assigning null forces a rebuild and assigning another vector makes the getter return
     * that one.
     */
    var cachedCogIcon: ImageVector? = null

    /**
     * The receiver is never read, so every IconStyleLight gets the same cached instance.
     */
    val IconStyleLight.cogIcon: ImageVector
        get() {
            if (cachedCogIcon != null) return cachedCogIcon as ImageVector
            // With a 16-unit viewport and a 16.dp default size, one path unit maps to one dp at
            // the default size.
            cachedCogIcon = ImageVector.Builder(
                name = "CogRegular",
                defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp,
                viewportWidth = 16f,
                viewportHeight = 16f
            ).apply {
                // Even-odd fill leaves unpainted the area where this path's two closed subpaths
                // overlap.
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    moveTo(5.231f, 2.461f)
                    curveTo(5.169f, 3.149f, 4.875f, 3.821f, 4.348f, 4.349f)
                    curveTo(3.821f, 4.876f, 3.148f, 5.17f, 2.461f, 5.231f)
                    curveTo(2.33f, 5.491f, 2.218f, 5.762f, 2.125f, 6.041f)
                    curveTo(2.568f, 6.571f, 2.836f, 7.254f, 2.836f, 8.0f)
                    curveTo(2.836f, 8.746f, 2.568f, 9.429f, 2.125f, 9.959f)
                    curveTo(2.218f, 10.238f, 2.33f, 10.509f, 2.461f, 10.769f)
                    curveTo(3.148f, 10.83f, 3.821f, 11.124f, 4.348f, 11.651f)
                    curveTo(4.876f, 12.179f, 5.169f, 12.851f, 5.231f, 13.539f)
                    curveTo(5.491f, 13.67f, 5.761f, 13.782f, 6.04f, 13.875f)
                    curveTo(6.57f, 13.432f, 7.254f, 13.164f, 8.0f, 13.164f)
                    curveTo(8.746f, 13.164f, 9.429f, 13.432f, 9.959f, 13.875f)
                    curveTo(10.238f, 13.782f, 10.509f, 13.67f, 10.769f, 13.539f)
                    curveTo(10.83f, 12.851f, 11.124f, 12.179f, 11.651f, 11.651f)
                    curveTo(12.179f, 11.124f, 12.851f, 10.83f, 13.539f, 10.769f)
                    curveTo(13.67f, 10.509f, 13.782f, 10.238f, 13.875f, 9.959f)
                    curveTo(13.432f, 9.43f, 13.164f, 8.746f, 13.164f, 8.0f)
                    curveTo(13.164f, 7.254f, 13.432f, 6.57f, 13.875f, 6.041f)
                    curveTo(13.782f, 5.761f, 13.67f, 5.491f, 13.539f, 5.231f)
                    curveTo(12.851f, 5.17f, 12.179f, 4.876f, 11.651f, 4.349f)
                    curveTo(11.123f, 3.821f, 10.83f, 3.148f, 10.769f, 2.461f)
                    curveTo(10.509f, 2.33f, 10.238f, 2.218f, 9.959f, 2.125f)
                    curveTo(9.429f, 2.568f, 8.746f, 2.836f, 8.0f, 2.836f)
                    curveTo(7.254f, 2.836f, 6.57f, 2.568f, 6.04f, 2.125f)
                    curveTo(5.761f, 2.218f, 5.491f, 2.331f, 5.231f, 2.461f)
                    close()
                    moveTo(6.345f, 1.0f)
                    curveTo(5.583f, 1.18f, 4.867f, 1.48f, 4.22f, 1.881f)
                    curveTo(4.314f, 2.504f, 4.121f, 3.162f, 3.641f, 3.641f)
                    curveTo(3.161f, 4.121f, 2.504f, 4.314f, 1.881f, 4.22f)
                    curveTo(1.48f, 4.868f, 1.179f, 5.583f, 1.0f, 6.346f)
                    curveTo(1.507f, 6.72f, 1.836f, 7.322f, 1.836f, 8.0f)
                    curveTo(1.836f, 8.678f, 1.507f, 9.28f, 1.0f, 9.654f)
                    curveTo(1.179f, 10.417f, 1.48f, 11.132f, 1.881f, 11.78f)
                    curveTo(2.504f, 11.686f, 3.162f, 11.879f, 3.641f, 12.359f)
                    curveTo(4.121f, 12.838f, 4.314f, 13.496f, 4.22f, 14.119f)
                    curveTo(4.867f, 14.519f, 5.583f, 14.82f, 6.345f, 15.0f)
                    curveTo(6.719f, 14.493f, 7.321f, 14.164f, 8.0f, 14.164f)
                    curveTo(8.678f, 14.164f, 9.28f, 14.493f, 9.654f, 15.0f)
                    curveTo(10.417f, 14.821f, 11.132f, 14.52f, 11.779f, 14.119f)
                    curveTo(11.686f, 13.496f, 11.878f, 12.838f, 12.358f, 12.358f)
                    curveTo(12.838f, 11.879f, 13.496f, 11.686f, 14.119f, 11.78f)
                    curveTo(14.519f, 11.132f, 14.82f, 10.417f, 15.0f, 9.655f)
                    curveTo(14.493f, 9.28f, 14.164f, 8.679f, 14.164f, 8.0f)
                    curveTo(14.164f, 7.321f, 14.493f, 6.72f, 15.0f, 6.345f)
                    curveTo(14.82f, 5.583f, 14.519f, 4.867f, 14.119f, 4.22f)
                    curveTo(13.496f, 4.314f, 12.838f, 4.121f, 12.358f, 3.641f)
                    curveTo(11.878f, 3.162f, 11.685f, 2.504f, 11.779f, 1.881f)
                    curveTo(11.132f, 1.48f, 10.417f, 1.179f, 9.654f, 1.0f)
                    curveTo(9.28f, 1.507f, 8.678f, 1.836f, 8.0f, 1.836f)
                    curveTo(7.321f, 1.836f, 6.719f, 1.507f, 6.345f, 1.0f)
                    close()
                }
                // Draws two closed curves around (8, 8), of radius 2 and radius 3, each made of
                // four cubic segments; even-odd fill paints only the band between them.
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    moveTo(8.0f, 10.0f)
                    curveTo(9.105f, 10.0f, 10.0f, 9.105f, 10.0f, 8.0f)
                    curveTo(10.0f, 6.895f, 9.105f, 6.0f, 8.0f, 6.0f)
                    curveTo(6.895f, 6.0f, 6.0f, 6.895f, 6.0f, 8.0f)
                    curveTo(6.0f, 9.105f, 6.895f, 10.0f, 8.0f, 10.0f)
                    close()
                    moveTo(8.0f, 11.0f)
                    curveTo(9.657f, 11.0f, 11.0f, 9.657f, 11.0f, 8.0f)
                    curveTo(11.0f, 6.343f, 9.657f, 5.0f, 8.0f, 5.0f)
                    curveTo(6.343f, 5.0f, 5.0f, 6.343f, 5.0f, 8.0f)
                    curveTo(5.0f, 9.657f, 6.343f, 11.0f, 8.0f, 11.0f)
                    close()
                }
            }.build()
            return cachedCogIcon as ImageVector
        }
}

// OkHttp's cookie date patterns are private to Cookie; the month lookup above reads the month
// pattern's own text, so the parser uses those exact patterns.
private val TIME_PATTERN: Pattern = cookiePattern("TIME_PATTERN")
/**
 * Each lookup runs once; parseHttpDate builds its own Matcher per call and switches between these
 * shared Pattern objects with usePattern.
 */
private val DAY_OF_MONTH_PATTERN: Pattern = cookiePattern("DAY_OF_MONTH_PATTERN")
private val MONTH_PATTERN: Pattern = cookiePattern("MONTH_PATTERN")
private val YEAR_PATTERN: Pattern = cookiePattern("YEAR_PATTERN")

/**
 * Reads a private static Pattern field from okhttp3.Cookie by reflection, with get(null) because
 * the field is static; if the name is absent, getDeclaredField throws NoSuchFieldException while
 * these properties are first initialized.
 */
private fun cookiePattern(name: String) =
    Cookie::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as Pattern
