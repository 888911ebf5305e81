/*
 * Holds parsing and resource helpers: a key=value segment parser built on two whitespace-trimming
 * index scans, a speaker icon cached in the shared cachedVector field, a DataStore preferences
 * file path, and access to the client held by ApiHeaders. parseKeyValue relies on findTrimmedStart
 * and findTrimmedEnd to narrow index ranges before any substring is taken, and it writes its
 * results into the caller's ParametersBuilder.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeJoin
import java.io.File
import app.feeds.ApiHeaders
import okhttp3.OkHttpClient
import androidx.compose.ui.graphics.SolidColor
import app.graphics.ColorValue
import app.icons.IconStyleLight
import androidx.compose.ui.graphics.vector.PathBuilder
import io.ktor.http.ParametersBuilder
import androidx.compose.ui.unit.dp

object ResourceUtils {

    // Icon built on first use and reused afterwards.
    @JvmField
    var cachedVector: ImageVector? = null

    @Composable
    internal fun ContentPreview() {
    }

    /**
     * Parses content[start, end), where equalsIndex is the position of '=' or -1. Example: "  a =
     * b " with start 0, equalsIndex 4 and end 8 trims to key "a" and value "b". A blank key adds
     * nothing, while a blank value is still appended as an empty string.
     */
    internal fun parseKeyValue(stash: ParametersBuilder, content: String, start: Int, equalsIndex: Int, end: Int) {
        val keyStart = if (equalsIndex == -1) {
            val keyStart = findTrimmedStart(content, start, end)
            val keyEnd = findTrimmedEnd(content, keyStart, end)

            if (keyEnd > keyStart) {
                // With no '=', a non-blank key is stored with an empty value list rather than with
                // an empty string.
                stash.appendAll(content.substring(keyStart, keyEnd), emptyList())
            }
            return
        } else {
            findTrimmedStart(content, start, equalsIndex)
        }

        val keyEnd = findTrimmedEnd(content, keyStart, equalsIndex)

        if (keyEnd > keyStart) {
            val valueStart = findTrimmedStart(content, equalsIndex + 1, end)
            val valueEnd = findTrimmedEnd(content, valueStart, end)

            val key = content.substring(keyStart, keyEnd)
            val value = content.substring(valueStart, valueEnd)

            stash.append(key, value)
        }
    }

    fun getDefaultScope(): OkHttpClient {
        return ApiHeaders.lazyHeaders.value
    }

    internal fun IconStyleLight.getSpeakerIcon(): ImageVector {
        // The first call builds the icon and stores it through also; later calls return the stored
        // icon whatever the receiver is, since the cache lives on the object and not on the
        // IconStyleLight.
        return cachedVector ?: ImageVector.Builder(
            name = "SpeakerRegular",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            val extra = SolidColor(Color.Black)
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(11.498f, 14.443f)
                    lineTo(7.092f, 10.631f)
                    horizontalLineTo(6.002f)
                    curveTo(5.175f, 10.631f, 4.502f, 9.958f, 4.502f, 9.131f)
                    verticalLineTo(7.069f)
                    curveTo(4.502f, 6.242f, 5.175f, 5.569f, 6.002f, 5.569f)
                    horizontalLineTo(7.085f)
                    lineTo(11.498f, 1.557f)
                    verticalLineTo(14.443f)
                    close()
                    moveTo(6.002f, 6.569f)
                    curveTo(5.726f, 6.569f, 5.502f, 6.794f, 5.502f, 7.069f)
                    verticalLineTo(9.131f)
                    curveTo(5.502f, 9.406f, 5.726f, 9.631f, 6.002f, 9.631f)
                    horizontalLineTo(7.465f)
                    lineTo(10.499f, 12.255f)
                    verticalLineTo(3.817f)
                    lineTo(7.472f, 6.569f)
                    horizontalLineTo(6.002f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                fill = extra,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            )
        }.build().also { cachedVector = it }
    }

    internal fun preferencesFile(context: Context, name: String): File {
        // Example: name "settings" gives filesDir/datastore/settings.preferences_pb under the
        // application context; the file is not created here.
        val fileName = "$name.preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }

    /**
     * Returns the exclusive end after dropping trailing whitespace, never below start; an
     * all-blank range returns start, so the caller's substring is empty.
     */
    internal fun findTrimmedEnd(content: String, start: Int, end: Int): Int {
        var endIndex = end
        while (endIndex > start && content[endIndex - 1].isWhitespace()) endIndex--
        return endIndex
    }

    /**
     * Returns the first non-whitespace index, never above end; an all-blank range returns end.
     */
    internal fun findTrimmedStart(content: String, start: Int, end: Int): Int {
        var startIndex = start
        while (startIndex < end && content[startIndex].isWhitespace()) startIndex++
        return startIndex
    }
}
