package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.io.InternalIoApi
import kotlinx.io.Source

/** Holds the NewWindowRegular icon once the icon set has built it. */
object MiscUtils {
    @JvmField
    var cachedIcon: ImageVector? = null

    /**
     * Pulls all that is left of [source] into its buffer (`ThemeUtils2.decodeToString` then reads
     * the buffered bytes in another charset): asks for one byte more than it holds until the
     * source is exhausted.
     */
    @OptIn(InternalIoApi::class)
    fun getElapsedTime(source: Source) {
        var wanted = 1L
        while (source.request(wanted)) wanted = source.buffer.size + 1
    }
}
