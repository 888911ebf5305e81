/*
 * Helpers for colour contrast, configuration building, punctuation tests and icon width averaging,
 * plus one vector icon built on demand. contrastRatio composites a tinted surface over a
 * background, then composites the foreground over that surface, and compares their relative
 * luminances. The playback speed icon is kept in a private field after it is first built, so later
 * calls return the stored ImageVector. create runs a caller's block on a fresh ConfigBuilder and
 * then forces it enabled, and averageWidth returns an integer mean of item weights shifted by the
 * group offset.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.collections.IconGroup
import app.consent.ui.Config
import app.consent.ui.ConfigBuilder
import app.icons.IconStyleLight
import kotlin.math.max
import kotlin.math.min

object UiUtils2 {
    // Contrast ratio between [foreground] and this color drawn with [alpha] over [background].
    fun Color.contrastRatio(alpha: Float, foreground: Color, background: Color): Float {
        // The receiver acts as a tint: black with alpha 0.5 over white becomes mid grey, and that
        // blended surface is what the foreground is judged against.
        val surfaceInk = copy(alpha = alpha).compositeOver(background)
        // The 0.05 offset keeps the divisor above zero for pure black.
        val surfaceLuminance = surfaceInk.luminance() + 0.05f
        // The foreground is composited too, so a translucent foreground is measured as it would
        // appear on the surface.
        val foregroundLuminance = foreground.compositeOver(surfaceInk).luminance() + 0.05f
        // Dividing the larger value by the smaller keeps the result at 1 or more whichever colour
        // is brighter; white text on opaque black gives 1.05 / 0.05 = 21.
        return max(foregroundLuminance, surfaceLuminance) /
                min(foregroundLuminance, surfaceLuminance)
    }

    /**
     * Null until the first call to playbackSpeedIcon.
     */
    private var playbackSpeedIconCache: ImageVector? = null

    /**
     * Builds a 16 by 16 outline icon with seven small dots, a needle from the centre and an outer
     * ring, drawn as nine filled paths.
     */
    fun IconStyleLight.playbackSpeedIcon(): ImageVector {
        // This early return keeps repeated calls from rebuilding the nine paths.
        playbackSpeedIconCache?.let { return it }

        return ImageVector.Builder(
            name = "PlaybackSpeedRegular",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0F,
            viewportHeight = 16.0F,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                // Each dot is four cubic curves approximating a circle of radius 0.5; this one is
                // centred at (8, 3.5).
                moveTo(8.5f, 3.5f)
                curveTo(8.5f, 3.776f, 8.276f, 4.0f, 8.0f, 4.0f)
                curveTo(7.724f, 4.0f, 7.5f, 3.776f, 7.5f, 3.5f)
                curveTo(7.5f, 3.224f, 7.724f, 3.0f, 8.0f, 3.0f)
                curveTo(8.276f, 3.0f, 8.5f, 3.224f, 8.5f, 3.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(8.0f, 13.0f)
                curveTo(8.276f, 13.0f, 8.5f, 12.776f, 8.5f, 12.5f)
                curveTo(8.5f, 12.224f, 8.276f, 12.0f, 8.0f, 12.0f)
                curveTo(7.724f, 12.0f, 7.5f, 12.224f, 7.5f, 12.5f)
                curveTo(7.5f, 12.776f, 7.724f, 13.0f, 8.0f, 13.0f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(12.5f, 8.5f)
                curveTo(12.224f, 8.5f, 12.0f, 8.276f, 12.0f, 8.0f)
                curveTo(12.0f, 7.724f, 12.224f, 7.5f, 12.5f, 7.5f)
                curveTo(12.776f, 7.5f, 13.0f, 7.724f, 13.0f, 8.0f)
                curveTo(13.0f, 8.276f, 12.776f, 8.5f, 12.5f, 8.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(3.0f, 8.0f)
                curveTo(3.0f, 8.276f, 3.224f, 8.5f, 3.5f, 8.5f)
                curveTo(3.776f, 8.5f, 4.0f, 8.276f, 4.0f, 8.0f)
                curveTo(4.0f, 7.724f, 3.776f, 7.5f, 3.5f, 7.5f)
                curveTo(3.224f, 7.5f, 3.0f, 7.724f, 3.0f, 8.0f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(5.172f, 11.535f)
                curveTo(4.976f, 11.731f, 4.66f, 11.731f, 4.465f, 11.535f)
                curveTo(4.269f, 11.34f, 4.269f, 11.023f, 4.465f, 10.828f)
                curveTo(4.66f, 10.633f, 4.976f, 10.633f, 5.172f, 10.828f)
                curveTo(5.367f, 11.023f, 5.367f, 11.34f, 5.172f, 11.535f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(10.828f, 10.828f)
                curveTo(10.633f, 11.023f, 10.633f, 11.34f, 10.828f, 11.535f)
                curveTo(11.024f, 11.731f, 11.34f, 11.731f, 11.536f, 11.535f)
                curveTo(11.731f, 11.34f, 11.731f, 11.023f, 11.536f, 10.828f)
                curveTo(11.34f, 10.633f, 11.024f, 10.633f, 10.828f, 10.828f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                moveTo(4.464f, 5.172f)
                curveTo(4.269f, 4.977f, 4.269f, 4.66f, 4.464f, 4.465f)
                curveTo(4.66f, 4.27f, 4.976f, 4.27f, 5.172f, 4.465f)
                curveTo(5.367f, 4.66f, 5.367f, 4.977f, 5.172f, 5.172f)
                curveTo(4.976f, 5.367f, 4.66f, 5.367f, 4.464f, 5.172f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                // The needle has a rounded base around (8, 8) and tapers to a tip near (11.2,
                // 4.8), the slot around the ring that has no dot.
                moveTo(7.318f, 8.696f)
                curveTo(7.709f, 9.086f, 8.342f, 9.086f, 8.732f, 8.696f)
                curveTo(9.123f, 8.305f, 11.598f, 5.197f, 11.207f, 4.807f)
                curveTo(10.817f, 4.416f, 7.709f, 6.891f, 7.318f, 7.282f)
                curveTo(6.927f, 7.672f, 6.927f, 8.305f, 7.318f, 8.696f)
                close()
            }
            // The EvenOdd fill turns the two concentric circles of radius 7 and 6 around (8, 8)
            // into a ring one unit wide instead of a filled disc.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(8.0f, 15.0f)
                curveTo(11.866f, 15.0f, 15.0f, 11.866f, 15.0f, 8.0f)
                curveTo(15.0f, 4.134f, 11.866f, 1.0f, 8.0f, 1.0f)
                curveTo(4.134f, 1.0f, 1.0f, 4.134f, 1.0f, 8.0f)
                curveTo(1.0f, 11.866f, 4.134f, 15.0f, 8.0f, 15.0f)
                close()
                moveTo(8.0f, 14.0f)
                curveTo(11.314f, 14.0f, 14.0f, 11.314f, 14.0f, 8.0f)
                curveTo(14.0f, 4.686f, 11.314f, 2.0f, 8.0f, 2.0f)
                curveTo(4.686f, 2.0f, 2.0f, 4.686f, 2.0f, 8.0f)
                curveTo(2.0f, 11.314f, 4.686f, 14.0f, 8.0f, 14.0f)
                close()
            }
        }.build()
            .also { playbackSpeedIconCache = it }
    }

    /**
     * Applies changeOptions to a new builder and wraps the result in a Config.
     */
    fun create(changeOptions: ConfigBuilder.() -> Unit): Config {
        val options = ConfigBuilder()
        options.changeOptions()
        // This runs after the block, so a caller that sets enabled to false is overridden and
        // every Config returned here is enabled.
        options.enabled = true
        return Config(options)
    }

    /**
     * Checks the Unicode general category of a code point against the seven punctuation
     * categories; '.' (OTHER_PUNCTUATION) and '(' (START_PUNCTUATION) give true, while letters,
     * digits, spaces and symbols such as '+' give false.
     */
    fun isPunctuation(codePoint: Int): Boolean {
        return when (Character.getType(codePoint)) {
            // getType returns an Int but the category constants are Byte, so each is converted
            // with toInt to match in the when branches.
            Character.CONNECTOR_PUNCTUATION.toInt(),
            Character.DASH_PUNCTUATION.toInt(),
            Character.END_PUNCTUATION.toInt(),
            Character.FINAL_QUOTE_PUNCTUATION.toInt(),
            Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
            Character.OTHER_PUNCTUATION.toInt(),
            Character.START_PUNCTUATION.toInt() -> true

            else -> false
        }
    }

    /**
     * An empty group returns 0 without its offset, which also avoids dividing by zero.
     */
    fun averageWidth(group: IconGroup): Int = if (group.items.isEmpty()) {
        0
    } else {
        // Integer division truncates before the offset is added: weights 3, 4 and 6 give 13 / 3 =
        // 4, so an offset of 2 yields 6.
        group.items.sumOf { it.weight } / group.items.size + group.offset
    }

}
