/*
 * Returns one vector icon per integer index, for a bound property reference: IconProvider extends
 * the Kotlin runtime's zero-argument property reference, and get() switches on index. Nine indices
 * build their icon inline and thirteen call private builders further down. The remaining indices,
 * including every value outside 0 to 28, hand off to extension members read on an IconStyleLight
 * receiver. A built icon is created on first request and stored in a shared nullable property,
 * owned by another object or declared at top level, so later requests for that index reuse the
 * stored instance. Every built icon uses a 16 by 16 viewport and black fills.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.PropertyReference0Impl
import app.ui3.cachedIconImageVector
import app.ui3.CharsetUtils
import app.ui3.cachedChecksValue
import app.ui3.ClipboardIcon
import app.ui3.ColorUtils
import app.ui3.CompatUtils2
import app.ui3.DevicesIcon
import app.ui3.channelsIconCache
import app.ui3.cachedSettingsIcon
import app.ui3.InstagramIcon
import app.ui3.MediaOutputUtils
import app.ui3.MinimizeIcon
import app.ui3.MiscUtils
import design.spokenTextIcon
import app.ui3.ScaleIcon
import app.ui3.ShareIosIcon
import app.ui3.AppUtils
import app.ui3.StatusLineParser
import app.ui3.TextUtils2
import app.ui3.ThemeUtils2
import app.ui3.ViewHorizontalListIcon
import app.ui3.ViewMatrixIcon
import app.ui3.IconHelpers.buildPictureInPictureIcon
import app.ui3.cardLocal
import app.ui3.IndexAndDateUtils
import app.ui3.createArrowLeftIcon
import design.audioDescriptionIcon
import app.ui3.UiUtils2
import app.ui3.IoMimeUtils
import design.signLanguageIcon

/**
 * Bound property reference that resolves one of the regular icon vectors by [index],
 * building it on first use and caching it afterwards.
 */
class IconProvider(
    moduleId: Int,
    val index: Int,
    jClass: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : PropertyReference0Impl(receiver, jClass, name, signature, moduleId) {
    /**
     * get() is the value accessor of a zero-argument property reference, so reading the
     * reference's value ends here. The result type is Any?, and callers cast it back to what they
     * expect. Which icon comes back depends only on index, which is fixed at construction. The
     * bound receiver matters only in the branches that cast it to IconStyleLight, and those casts
     * throw if the receiver is null or of another type.
     */
    override fun get(): Any? {
        // Indices 0 to 28 each have their own branch, and any other value falls to else, negatives
        // included. For example, index 29 and index -1 both return shareWebIcon, so an
        // out-of-range index yields a valid icon and not an error.
        return when (index) {
            // Built by the imported buildPictureInPictureIcon helper with no local cache read, so
            // any reuse depends on that helper. The bound receiver must be an IconStyleLight.
            0 -> buildPictureInPictureIcon(receiver as IconStyleLight)
            1 -> {
                // Lazy cache pattern shared by the inline branches: read the shared property,
                // build only when it is null, store the result, return it. The property lives on
                // MinimizeIcon, not on this instance. So a second IconProvider with index 1 gets
                // the already built vector, and anything that sets MinimizeIcon.cachedIcon back to
                // null forces a rebuild on the next call.
                var ref =
                    MinimizeIcon.cachedIcon
                // Null means nothing has been stored yet. A non-null value, whether built here or
                // stored by other code, is returned as it is.
                if (ref == null) {
                    // The default size equals the viewport, so one path unit is one dp at natural
                    // size. Drawn at 24dp, every unit scales by 1.5, and the 1-unit bands used
                    // throughout become 1.5dp wide.
                    ref =
                        ImageVector.Builder(
                            name = "MinimizeRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // First half: an L-shaped bracket whose arms are 1 unit thick (y 8.5
                            // to 9.5 across, x 6.5 to 7.5 down) plus a diagonal bar from the
                            // corner toward (2, 14). The bar is 1 unit wide: (2.354, 14.354) and
                            // (1.646, 13.646) differ by 0.708 on each axis, and 0.708 times root
                            // two is about 1.0.
                            val builder = PathBuilder().apply {
                                moveTo(x = 5.793f, y = 9.5f)
                                horizontalLineTo(x = 1.0f)
                                verticalLineTo(y = 8.5f)
                                horizontalLineTo(x = 6.5f)
                                // Rounds the bracket's outer corner with a quarter turn of radius
                                // 1, from (6.5, 8.5) to (7.5, 9.5).
                                curveTo(
                                    x1 = 7.052f,
                                    y1 = 8.5f,
                                    x2 = 7.5f,
                                    y2 = 8.948f,
                                    x3 = 7.5f,
                                    y3 = 9.5f
                                )
                                verticalLineTo(y = 15.0f)
                                horizontalLineTo(x = 6.5f)
                                verticalLineTo(y = 10.207f)
                                lineTo(x = 2.354f, y = 14.354f)
                                lineTo(x = 1.646f, y = 13.646f)
                                lineTo(x = 5.793f, y = 9.5f)
                                close()
                            }
                            // Each half is a single outline that does not cross itself, so EvenOdd
                            // fills the same area NonZero would. The fill rule only matters for
                            // paths with nested subpaths.
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.EvenOdd,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Second half is the first rotated 180 degrees about the centre (8,
                            // 8), so each point maps to (16 - x, 16 - y). For example, (5.793,
                            // 9.5) becomes (10.207, 6.5) and (2.354, 14.354) becomes (13.646,
                            // 1.646). Editing one half without mirroring the other breaks this
                            // symmetry.
                            val builder2 = PathBuilder().apply {
                                moveTo(x = 9.5f, y = 1.0f)
                                verticalLineTo(y = 5.793f)
                                lineTo(x = 13.646f, y = 1.646f)
                                lineTo(x = 14.354f, y = 2.354f)
                                lineTo(x = 10.207f, y = 6.5f)
                                lineTo(x = 15.0f, y = 6.5f)
                                verticalLineTo(y = 7.5f)
                                lineTo(x = 9.5f, y = 7.5f)
                                curveTo(
                                    x1 = 8.948f,
                                    y1 = 7.5f,
                                    x2 = 8.5f,
                                    y2 = 7.052f,
                                    x3 = 8.5f,
                                    y3 = 6.5f
                                )
                                lineTo(x = 8.5f, y = 1.0f)
                                horizontalLineTo(x = 9.5f)
                                close()
                            }
                            addPath(
                                pathData = builder2.nodes,
                                pathFillType = PathFillType.EvenOdd,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Stored before returning, so the builder work above runs only while the
                    // property is null.
                    MinimizeIcon.cachedIcon = ref
                }
                // Returns either the stored vector or the one just built; after the first call
                // both cases hand out the same object.
                ref
            }

            2 -> {
                // Cached in ViewMatrixIcon.cachedIcon. The icon is four separate 7 by 6 rectangles
                // on a 2 by 2 grid. Columns span x 0.5 to 7.5 and 8.5 to 15.5, rows span y 1.5 to
                // 7.5 and 8.5 to 14.5, leaving a 1-unit gap between cells in both directions.
                var ref =
                    ViewMatrixIcon.cachedIcon
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "ViewMatrixRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // Top-left cell. Each cell goes into its own addPath, so the direction
                            // a rectangle is traced in does not affect its fill. The top-right
                            // cell is traced the opposite way from this one and still fills solid.
                            val builder = PathBuilder().apply {
                                moveTo(x = 7.5f, y = 1.5f)
                                horizontalLineTo(x = 0.5f)
                                verticalLineTo(y = 7.5f)
                                horizontalLineTo(x = 7.5f)
                                verticalLineTo(y = 1.5f)
                                close()
                            }
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Bottom-left cell: same x range as the top-left, shifted down by 7
                            // units.
                            val builder2 = PathBuilder().apply {
                                moveTo(x = 7.5f, y = 8.5f)
                                horizontalLineTo(x = 0.5f)
                                verticalLineTo(y = 14.5f)
                                horizontalLineTo(x = 7.5f)
                                verticalLineTo(y = 8.5f)
                                close()
                            }
                            addPath(
                                pathData = builder2.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Top-right cell: x 8.5 to 15.5 mirrors 0.5 to 7.5 about x = 8.
                            val builder3 = PathBuilder().apply {
                                moveTo(x = 8.5f, y = 1.5f)
                                horizontalLineTo(x = 15.5f)
                                verticalLineTo(y = 7.5f)
                                horizontalLineTo(x = 8.5f)
                                verticalLineTo(y = 1.5f)
                                close()
                            }
                            addPath(
                                pathData = builder3.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Bottom-right cell, completing the grid with the same 1-unit gaps.
                            val builder4 = PathBuilder().apply {
                                moveTo(x = 15.5f, y = 8.5f)
                                horizontalLineTo(x = 8.5f)
                                verticalLineTo(y = 14.5f)
                                horizontalLineTo(x = 15.5f)
                                verticalLineTo(y = 8.5f)
                                close()
                            }
                            addPath(
                                pathData = builder4.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Shared with every other IconProvider whose index is 2.
                    ViewMatrixIcon.cachedIcon = ref
                }
                ref
            }

            3 -> {
                // Cached in CompatUtils2.iconCache, with the same read, build, store pattern as
                // index 1.
                var ref = CompatUtils2.iconCache
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "AngleLeftRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // A left-pointing chevron with two diagonal arms 1 unit thick. The
                            // upper arm's far end runs from (10.646, 1.646) to (11.354, 2.354), an
                            // offset of 0.708 on each axis, about 1.0 across. The lower arm
                            // mirrors it about y = 8. The inner vertex sits at (5.707, 8).
                            val builder = PathBuilder().apply {
                                moveTo(x = 5.0f, y = 7.293f)
                                lineTo(x = 10.646f, y = 1.646f)
                                lineTo(x = 11.354f, y = 2.354f)
                                lineTo(x = 5.707f, y = 8.0f)
                                lineTo(x = 11.354f, y = 13.646f)
                                lineTo(x = 10.646f, y = 14.354f)
                                lineTo(x = 5.0f, y = 8.707f)
                                // Rounds the outer tip between (5.0, 8.707) and (5.0, 7.293). Both
                                // endpoints are 0.707 from y = 8, and the controls sit at the same
                                // x of 4.609, so the tip stays symmetric about y = 8 and bulges
                                // left of x 5.
                                curveTo(
                                    x1 = 4.609f,
                                    y1 = 8.317f,
                                    x2 = 4.609f,
                                    y2 = 7.683f,
                                    x3 = 5.0f,
                                    y3 = 7.293f
                                )
                                close()
                            }
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.EvenOdd,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Shared with every other IconProvider whose index is 3.
                    CompatUtils2.iconCache = ref
                }
                ref
            }

            4 -> {
                // Cached in AppUtils.cachedVector. The speaker is three paths painted in order:
                // the outer sound wave, the inner wave and the speaker body. The waves lie right
                // of x 8.998 and the body left of x 6.996, so they never overlap and their order
                // does not change the result.
                var ref =
                    AppUtils.cachedVector
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "SpeakerHigherRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // This path is written as a raw PathNode list. addPath accepts any
                            // List<PathNode>, the same kind of list PathBuilder.nodes returns. The
                            // 32 is only an initial capacity, and the list grows if more nodes are
                            // added.
                            val builder = ArrayList<PathNode>(32)
                            builder.add(
                                PathNode.MoveTo(
                                    x = 10.998f,
                                    y = 1.004f
                                )
                            )
                            // VerticalTo is absolute: it keeps x at 10.998 and moves y to 2.004,
                            // giving the wave a 1-unit-thick end.
                            builder.add(PathNode.VerticalTo(y = 2.004f))
                            // These two curves sweep out to x 14.744 at y 7.675 and back to
                            // (10.998, 13.004). The return curves below reach x 15.744, so the
                            // crescent is 1 unit thick at its widest.
                            builder.add(
                                PathNode.CurveTo(
                                    x1 = 11.901f,
                                    y1 = 2.004f,
                                    x2 = 14.744f,
                                    y2 = 3.71f,
                                    x3 = 14.744f,
                                    y3 = 7.675f
                                )
                            )
                            builder.add(
                                PathNode.CurveTo(
                                    x1 = 14.744f,
                                    y1 = 11.728f,
                                    x2 = 11.824f,
                                    y2 = 13.004f,
                                    x3 = 10.998f,
                                    y3 = 13.004f
                                )
                            )
                            // Steps down 1 unit to y 14.004 before the return curves, matching the
                            // 1-unit step at the top.
                            builder.add(PathNode.VerticalTo(y = 14.004f))
                            builder.add(
                                PathNode.CurveTo(
                                    x1 = 12.394f,
                                    y1 = 14.004f,
                                    x2 = 15.744f,
                                    y2 = 12.183f,
                                    x3 = 15.744f,
                                    y3 = 7.675f
                                )
                            )
                            builder.add(
                                PathNode.CurveTo(
                                    x1 = 15.744f,
                                    y1 = 2.989f,
                                    x2 = 12.349f,
                                    y2 = 1.004f,
                                    x3 = 10.998f,
                                    y3 = 1.004f
                                )
                            )
                            builder.add(PathNode.Close)
                            addPath(
                                pathData = builder,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Inner wave, built the same way one size smaller. Its inside edge
                            // bulges to x 11.533 and its outside edge to 12.533, again 1 unit
                            // thick, spanning y 3.463 to 11.718.
                            val builder2 = ArrayList<PathNode>(32)
                            builder2.add(
                                PathNode.MoveTo(
                                    x = 12.533f,
                                    y = 7.642f
                                )
                            )
                            builder2.add(
                                PathNode.CurveTo(
                                    x1 = 12.533f,
                                    y1 = 4.899f,
                                    x2 = 10.232f,
                                    y2 = 3.463f,
                                    x3 = 8.998f,
                                    y3 = 3.463f
                                )
                            )
                            builder2.add(PathNode.VerticalTo(y = 4.463f))
                            builder2.add(
                                PathNode.CurveTo(
                                    x1 = 9.514f,
                                    y1 = 4.463f,
                                    x2 = 11.533f,
                                    y2 = 5.293f,
                                    x3 = 11.533f,
                                    y3 = 7.642f
                                )
                            )
                            builder2.add(
                                PathNode.CurveTo(
                                    x1 = 11.533f,
                                    y1 = 9.949f,
                                    x2 = 9.534f,
                                    y2 = 10.718f,
                                    x3 = 8.998f,
                                    y3 = 10.718f
                                )
                            )
                            builder2.add(PathNode.VerticalTo(y = 11.718f))
                            builder2.add(
                                PathNode.CurveTo(
                                    x1 = 10.038f,
                                    y1 = 11.718f,
                                    x2 = 12.533f,
                                    y2 = 10.545f,
                                    x3 = 12.533f,
                                    y3 = 7.642f
                                )
                            )
                            builder2.add(PathNode.Close)
                            addPath(
                                pathData = builder2,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Speaker body. The first subpath is the solid outline, x 0 to 6.996
                            // and y 1 to 13.885, traced left along the top, down, right along the
                            // bottom, then up the cone: counterclockwise on screen. The second
                            // subpath runs the other way round, so under NonZero their windings
                            // cancel inside it and it becomes a hole. That leaves a 1-unit
                            // outline: 0 to 1 on the left and 5.997 to 6.996 on the cone side.
                            val builder3 = PathBuilder().apply {
                                moveTo(x = 1.5f, y = 5.011f)
                                curveTo(
                                    x1 = 0.673f,
                                    y1 = 5.011f,
                                    x2 = 0.0f,
                                    y2 = 5.684f,
                                    x3 = 0.0f,
                                    y3 = 6.511f
                                )
                                verticalLineTo(y = 8.573f)
                                curveTo(
                                    x1 = 0.0f,
                                    y1 = 9.4f,
                                    x2 = 0.673f,
                                    y2 = 10.073f,
                                    x3 = 1.5f,
                                    y3 = 10.073f
                                )
                                horizontalLineTo(x = 2.59f)
                                lineTo(x = 6.996f, y = 13.885f)
                                verticalLineTo(y = 1.0f)
                                lineTo(x = 2.583f, y = 5.011f)
                                horizontalLineTo(x = 1.5f)
                                close()
                                // The cutout starts with a downward move on the cone side, then
                                // goes left along the bottom, up and right along the top:
                                // clockwise. Reversing its node order would make NonZero fill the
                                // body solid.
                                moveTo(x = 5.997f, y = 3.259f)
                                verticalLineTo(y = 11.698f)
                                lineTo(x = 2.964f, y = 9.073f)
                                horizontalLineTo(x = 1.5f)
                                curveTo(
                                    x1 = 1.224f,
                                    y1 = 9.073f,
                                    x2 = 1.0f,
                                    y2 = 8.848f,
                                    x3 = 1.0f,
                                    y3 = 8.573f
                                )
                                verticalLineTo(y = 6.511f)
                                curveTo(
                                    x1 = 1.0f,
                                    y1 = 6.236f,
                                    x2 = 1.224f,
                                    y2 = 6.011f,
                                    x3 = 1.5f,
                                    y3 = 6.011f
                                )
                                horizontalLineTo(x = 2.97f)
                                lineTo(x = 5.997f, y = 3.259f)
                                close()
                            }
                            // NonZero is set explicitly here, so the hole depends on the opposite
                            // tracing noted above. In the EvenOdd paths in this file, nesting
                            // alone is enough to make a hole.
                            addPath(
                                pathData = builder3.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Stored once; every IconProvider with index 4 gets this same vector
                    // afterwards.
                    AppUtils.cachedVector = ref
                }
                ref
            }

            // Delegates to createArrowLeftIcon on the receiver, with no cache read here. The
            // receiver must be an IconStyleLight.
            5 -> {
                (receiver as IconStyleLight).createArrowLeftIcon()
            }

            6 -> {
                // Cached in InstagramIcon.cachedIcon. Three NonZero paths: a rounded square frame,
                // a round lens ring and a small dot.
                var ref =
                    InstagramIcon.cachedIcon
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "InstagramRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // Inner edge of the frame: a rounded square from 2.261 to 13.739 on
                            // both axes, traced from the top centre to the right, which is
                            // clockwise on screen. It is listed first yet still becomes the hole,
                            // because NonZero depends on direction, not order.
                            val builder = PathBuilder().apply {
                                moveTo(x = 8.0f, y = 2.261f)
                                curveTo(
                                    x1 = 9.869f,
                                    y1 = 2.261f,
                                    x2 = 10.09f,
                                    y2 = 2.268f,
                                    x3 = 10.829f,
                                    y3 = 2.302f
                                )
                                curveTo(
                                    x1 = 11.511f,
                                    y1 = 2.333f,
                                    x2 = 11.882f,
                                    y2 = 2.447f,
                                    x3 = 12.129f,
                                    y3 = 2.543f
                                )
                                curveTo(
                                    x1 = 12.456f,
                                    y1 = 2.67f,
                                    x2 = 12.689f,
                                    y2 = 2.822f,
                                    x3 = 12.934f,
                                    y3 = 3.067f
                                )
                                curveTo(
                                    x1 = 13.179f,
                                    y1 = 3.312f,
                                    x2 = 13.331f,
                                    y2 = 3.545f,
                                    x3 = 13.458f,
                                    y3 = 3.872f
                                )
                                curveTo(
                                    x1 = 13.554f,
                                    y1 = 4.119f,
                                    x2 = 13.668f,
                                    y2 = 4.489f,
                                    x3 = 13.699f,
                                    y3 = 5.172f
                                )
                                curveTo(
                                    x1 = 13.732f,
                                    y1 = 5.91f,
                                    x2 = 13.739f,
                                    y2 = 6.131f,
                                    x3 = 13.739f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 13.739f,
                                    y1 = 9.869f,
                                    x2 = 13.732f,
                                    y2 = 10.09f,
                                    x3 = 13.698f,
                                    y3 = 10.829f
                                )
                                curveTo(
                                    x1 = 13.667f,
                                    y1 = 11.511f,
                                    x2 = 13.553f,
                                    y2 = 11.882f,
                                    x3 = 13.457f,
                                    y3 = 12.129f
                                )
                                curveTo(
                                    x1 = 13.33f,
                                    y1 = 12.456f,
                                    x2 = 13.178f,
                                    y2 = 12.689f,
                                    x3 = 12.933f,
                                    y3 = 12.934f
                                )
                                curveTo(
                                    x1 = 12.688f,
                                    y1 = 13.179f,
                                    x2 = 12.455f,
                                    y2 = 13.331f,
                                    x3 = 12.128f,
                                    y3 = 13.458f
                                )
                                curveTo(
                                    x1 = 11.881f,
                                    y1 = 13.554f,
                                    x2 = 11.511f,
                                    y2 = 13.668f,
                                    x3 = 10.828f,
                                    y3 = 13.699f
                                )
                                curveTo(
                                    x1 = 10.091f,
                                    y1 = 13.732f,
                                    x2 = 9.869f,
                                    y2 = 13.739f,
                                    x3 = 8.0f,
                                    y3 = 13.739f
                                )
                                curveTo(
                                    x1 = 6.131f,
                                    y1 = 13.739f,
                                    x2 = 5.909f,
                                    y2 = 13.732f,
                                    x3 = 5.171f,
                                    y3 = 13.698f
                                )
                                curveTo(
                                    x1 = 4.489f,
                                    y1 = 13.667f,
                                    x2 = 4.118f,
                                    y2 = 13.553f,
                                    x3 = 3.871f,
                                    y3 = 13.457f
                                )
                                curveTo(
                                    x1 = 3.544f,
                                    y1 = 13.33f,
                                    x2 = 3.311f,
                                    y2 = 13.178f,
                                    x3 = 3.066f,
                                    y3 = 12.933f
                                )
                                curveTo(
                                    x1 = 2.821f,
                                    y1 = 12.688f,
                                    x2 = 2.669f,
                                    y2 = 12.455f,
                                    x3 = 2.542f,
                                    y3 = 12.128f
                                )
                                curveTo(
                                    x1 = 2.446f,
                                    y1 = 11.881f,
                                    x2 = 2.332f,
                                    y2 = 11.511f,
                                    x3 = 2.301f,
                                    y3 = 10.828f
                                )
                                curveTo(
                                    x1 = 2.268f,
                                    y1 = 10.091f,
                                    x2 = 2.261f,
                                    y2 = 9.869f,
                                    x3 = 2.261f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 2.261f,
                                    y1 = 6.131f,
                                    x2 = 2.268f,
                                    y2 = 5.91f,
                                    x3 = 2.302f,
                                    y3 = 5.171f
                                )
                                curveTo(
                                    x1 = 2.333f,
                                    y1 = 4.489f,
                                    x2 = 2.447f,
                                    y2 = 4.118f,
                                    x3 = 2.543f,
                                    y3 = 3.871f
                                )
                                curveTo(
                                    x1 = 2.67f,
                                    y1 = 3.544f,
                                    x2 = 2.822f,
                                    y2 = 3.311f,
                                    x3 = 3.067f,
                                    y3 = 3.066f
                                )
                                curveTo(
                                    x1 = 3.312f,
                                    y1 = 2.822f,
                                    x2 = 3.545f,
                                    y2 = 2.67f,
                                    x3 = 3.872f,
                                    y3 = 2.543f
                                )
                                curveTo(
                                    x1 = 4.119f,
                                    y1 = 2.447f,
                                    x2 = 4.489f,
                                    y2 = 2.333f,
                                    x3 = 5.172f,
                                    y3 = 2.302f
                                )
                                curveTo(
                                    x1 = 5.91f,
                                    y1 = 2.268f,
                                    x2 = 6.131f,
                                    y2 = 2.261f,
                                    x3 = 8.0f,
                                    y3 = 2.261f
                                )
                                close()
                                // Outer edge of the frame, spanning 1 to 15, traced from the top
                                // centre to the left: counterclockwise. Against the clockwise
                                // inner subpath the winding cancels inside, so only the band
                                // between them fills, about 1.26 units wide (2.261 - 1.0).
                                moveTo(x = 8.0f, y = 1.0f)
                                curveTo(
                                    x1 = 6.099f,
                                    y1 = 1.0f,
                                    x2 = 5.861f,
                                    y2 = 1.008f,
                                    x3 = 5.114f,
                                    y3 = 1.042f
                                )
                                curveTo(
                                    x1 = 4.369f,
                                    y1 = 1.076f,
                                    x2 = 3.86f,
                                    y2 = 1.194f,
                                    x3 = 3.415f,
                                    y3 = 1.368f
                                )
                                curveTo(
                                    x1 = 2.955f,
                                    y1 = 1.547f,
                                    x2 = 2.564f,
                                    y2 = 1.786f,
                                    x3 = 2.175f,
                                    y3 = 2.175f
                                )
                                curveTo(
                                    x1 = 1.786f,
                                    y1 = 2.564f,
                                    x2 = 1.546f,
                                    y2 = 2.955f,
                                    x3 = 1.368f,
                                    y3 = 3.415f
                                )
                                curveTo(
                                    x1 = 1.194f,
                                    y1 = 3.86f,
                                    x2 = 1.076f,
                                    y2 = 4.369f,
                                    x3 = 1.042f,
                                    y3 = 5.114f
                                )
                                curveTo(
                                    x1 = 1.008f,
                                    y1 = 5.861f,
                                    x2 = 1.0f,
                                    y2 = 6.099f,
                                    x3 = 1.0f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 1.0f,
                                    y1 = 9.901f,
                                    x2 = 1.008f,
                                    y2 = 10.139f,
                                    x3 = 1.042f,
                                    y3 = 10.886f
                                )
                                curveTo(
                                    x1 = 1.076f,
                                    y1 = 11.631f,
                                    x2 = 1.194f,
                                    y2 = 12.14f,
                                    x3 = 1.367f,
                                    y3 = 12.585f
                                )
                                curveTo(
                                    x1 = 1.546f,
                                    y1 = 13.045f,
                                    x2 = 1.785f,
                                    y2 = 13.436f,
                                    x3 = 2.174f,
                                    y3 = 13.825f
                                )
                                curveTo(
                                    x1 = 2.563f,
                                    y1 = 14.214f,
                                    x2 = 2.954f,
                                    y2 = 14.454f,
                                    x3 = 3.414f,
                                    y3 = 14.632f
                                )
                                curveTo(
                                    x1 = 3.859f,
                                    y1 = 14.805f,
                                    x2 = 4.368f,
                                    y2 = 14.923f,
                                    x3 = 5.113f,
                                    y3 = 14.957f
                                )
                                curveTo(
                                    x1 = 5.861f,
                                    y1 = 14.992f,
                                    x2 = 6.099f,
                                    y2 = 15.0f,
                                    x3 = 8.0f,
                                    y3 = 15.0f
                                )
                                curveTo(
                                    x1 = 9.901f,
                                    y1 = 15.0f,
                                    x2 = 10.139f,
                                    y2 = 14.992f,
                                    x3 = 10.886f,
                                    y3 = 14.958f
                                )
                                curveTo(
                                    x1 = 11.631f,
                                    y1 = 14.924f,
                                    x2 = 12.14f,
                                    y2 = 14.806f,
                                    x3 = 12.585f,
                                    y3 = 14.633f
                                )
                                curveTo(
                                    x1 = 13.045f,
                                    y1 = 14.454f,
                                    x2 = 13.436f,
                                    y2 = 14.215f,
                                    x3 = 13.825f,
                                    y3 = 13.826f
                                )
                                curveTo(
                                    x1 = 14.214f,
                                    y1 = 13.437f,
                                    x2 = 14.454f,
                                    y2 = 13.046f,
                                    x3 = 14.632f,
                                    y3 = 12.586f
                                )
                                curveTo(
                                    x1 = 14.805f,
                                    y1 = 12.141f,
                                    x2 = 14.923f,
                                    y2 = 11.632f,
                                    x3 = 14.957f,
                                    y3 = 10.887f
                                )
                                curveTo(
                                    x1 = 14.992f,
                                    y1 = 10.14f,
                                    x2 = 15.0f,
                                    y2 = 9.901f,
                                    x3 = 15.0f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 15.0f,
                                    y1 = 6.099f,
                                    x2 = 14.992f,
                                    y2 = 5.861f,
                                    x3 = 14.958f,
                                    y3 = 5.114f
                                )
                                curveTo(
                                    x1 = 14.924f,
                                    y1 = 4.369f,
                                    x2 = 14.806f,
                                    y2 = 3.86f,
                                    x3 = 14.633f,
                                    y3 = 3.415f
                                )
                                curveTo(
                                    x1 = 14.454f,
                                    y1 = 2.955f,
                                    x2 = 14.215f,
                                    y2 = 2.564f,
                                    x3 = 13.826f,
                                    y3 = 2.175f
                                )
                                curveTo(
                                    x1 = 13.437f,
                                    y1 = 1.786f,
                                    x2 = 13.046f,
                                    y2 = 1.546f,
                                    x3 = 12.586f,
                                    y3 = 1.368f
                                )
                                curveTo(
                                    x1 = 12.141f,
                                    y1 = 1.195f,
                                    x2 = 11.632f,
                                    y2 = 1.077f,
                                    x3 = 10.887f,
                                    y3 = 1.043f
                                )
                                curveTo(
                                    x1 = 10.139f,
                                    y1 = 1.008f,
                                    x2 = 9.901f,
                                    y2 = 1.0f,
                                    x3 = 8.0f,
                                    y3 = 1.0f
                                )
                                close()
                            }
                            // Swapping the tracing direction of either rounded square would make
                            // this NonZero path a solid block.
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // Lens ring. The outer circle has centre (8, 8) and radius 3.595 (8 -
                            // 4.405), traced counterclockwise from the top point. The inner circle
                            // below has radius 2.333 and turns the other way, so NonZero leaves a
                            // ring about 1.26 units wide.
                            val builder2 = PathBuilder().apply {
                                moveTo(x = 8.0f, y = 4.405f)
                                curveTo(
                                    x1 = 6.015f,
                                    y1 = 4.405f,
                                    x2 = 4.405f,
                                    y2 = 6.015f,
                                    x3 = 4.405f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 4.405f,
                                    y1 = 9.985f,
                                    x2 = 6.014f,
                                    y2 = 11.595f,
                                    x3 = 8.0f,
                                    y3 = 11.595f
                                )
                                curveTo(
                                    x1 = 9.986f,
                                    y1 = 11.595f,
                                    x2 = 11.595f,
                                    y2 = 9.985f,
                                    x3 = 11.595f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 11.595f,
                                    y1 = 6.015f,
                                    x2 = 9.985f,
                                    y2 = 4.405f,
                                    x3 = 8.0f,
                                    y3 = 4.405f
                                )
                                close()
                                // Inner circle starts at its bottom point (8, 10.333) and moves
                                // left, then up: clockwise, opposite to the outer circle.
                                moveTo(x = 8.0f, y = 10.333f)
                                curveTo(
                                    x1 = 6.711f,
                                    y1 = 10.333f,
                                    x2 = 5.667f,
                                    y2 = 9.288f,
                                    x3 = 5.667f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 5.667f,
                                    y1 = 6.711f,
                                    x2 = 6.712f,
                                    y2 = 5.667f,
                                    x3 = 8.0f,
                                    y3 = 5.667f
                                )
                                curveTo(
                                    x1 = 9.289f,
                                    y1 = 5.667f,
                                    x2 = 10.333f,
                                    y2 = 6.712f,
                                    x3 = 10.333f,
                                    y3 = 8.0f
                                )
                                curveTo(
                                    x1 = 10.333f,
                                    y1 = 9.289f,
                                    x2 = 9.289f,
                                    y2 = 10.333f,
                                    x3 = 8.0f,
                                    y3 = 10.333f
                                )
                                close()
                            }
                            addPath(
                                pathData = builder2.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                            // The dot: a circle with centre (11.737, 4.263) and radius 0.84
                            // (12.577 - 11.737), made of four cubic quarters. It is 5.28 from (8,
                            // 8), outside the lens's radius of 3.595, and inside the frame's inner
                            // square, so it stands alone.
                            val builder3 = ArrayList<PathNode>(32)
                            builder3.add(
                                PathNode.MoveTo(
                                    x = 11.737f,
                                    y = 5.103f
                                )
                            )
                            builder3.add(
                                PathNode.CurveTo(
                                    x1 = 12.201f,
                                    y1 = 5.103f,
                                    x2 = 12.577f,
                                    y2 = 4.727f,
                                    x3 = 12.577f,
                                    y3 = 4.263f
                                )
                            )
                            builder3.add(
                                PathNode.CurveTo(
                                    x1 = 12.577f,
                                    y1 = 3.799f,
                                    x2 = 12.201f,
                                    y2 = 3.423f,
                                    x3 = 11.737f,
                                    y3 = 3.423f
                                )
                            )
                            builder3.add(
                                PathNode.CurveTo(
                                    x1 = 11.273f,
                                    y1 = 3.423f,
                                    x2 = 10.897f,
                                    y2 = 3.799f,
                                    x3 = 10.897f,
                                    y3 = 4.263f
                                )
                            )
                            builder3.add(
                                PathNode.CurveTo(
                                    x1 = 10.897f,
                                    y1 = 4.727f,
                                    x2 = 11.273f,
                                    y2 = 5.103f,
                                    x3 = 11.737f,
                                    y3 = 5.103f
                                )
                            )
                            builder3.add(PathNode.Close)
                            addPath(
                                pathData = builder3,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Shared with every other IconProvider whose index is 6.
                    InstagramIcon.cachedIcon = ref
                }
                ref
            }

            // Reads spokenTextIcon, from the design package, on the receiver. The cast throws
            // unless the receiver is an IconStyleLight.
            7 -> {
                (receiver as IconStyleLight).spokenTextIcon
            }

            8 -> {
                // Cached in ClipboardIcon.cachedIcon: one path of three subpaths, each starting at
                // (10.5, 2.5).
                var ref =
                    ClipboardIcon.cachedIcon
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "ClipboardRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // Board subpath: from (10.5, 2.5) right to 13.5, down to 14.834, left
                            // to 2.5, up to 2.5, then right to 5.5. Between x 5.5 and 10.5 at the
                            // top lies the clip, drawn by the next two subpaths.
                            val builder = PathBuilder().apply {
                                moveTo(x = 10.5f, y = 2.5f)
                                horizontalLineTo(x = 13.5f)
                                verticalLineTo(y = 14.834f)
                                horizontalLineTo(x = 2.5f)
                                verticalLineTo(y = 2.5f)
                                horizontalLineTo(x = 5.5f)
                                // moveTo starts a new subpath at the same point. The clip's upper
                                // half runs up to y 1.5, turns a corner of radius 0.5 (10.5 to
                                // 10.0) and crosses to x 5.5.
                                moveTo(x = 10.5f, y = 2.5f)
                                verticalLineTo(y = 1.5f)
                                curveTo(
                                    x1 = 10.5f,
                                    y1 = 1.224f,
                                    x2 = 10.276f,
                                    y2 = 1.0f,
                                    x3 = 10.0f,
                                    y3 = 1.0f
                                )
                                horizontalLineTo(x = 6.0f)
                                curveTo(
                                    x1 = 5.724f,
                                    y1 = 1.0f,
                                    x2 = 5.5f,
                                    y2 = 1.224f,
                                    x3 = 5.5f,
                                    y3 = 1.5f
                                )
                                verticalLineTo(y = 2.5f)
                                // Lower half of the clip, mirroring the upper half about y = 2.5
                                // and reaching y 4.0. Together the halves span x 5.5 to 10.5 and y
                                // 1 to 4. None of the three subpaths calls close().
                                moveTo(x = 10.5f, y = 2.5f)
                                verticalLineTo(y = 3.5f)
                                curveTo(
                                    x1 = 10.5f,
                                    y1 = 3.776f,
                                    x2 = 10.276f,
                                    y2 = 4.0f,
                                    x3 = 10.0f,
                                    y3 = 4.0f
                                )
                                horizontalLineTo(x = 6.0f)
                                curveTo(
                                    x1 = 5.724f,
                                    y1 = 4.0f,
                                    x2 = 5.5f,
                                    y2 = 3.776f,
                                    x3 = 5.5f,
                                    y3 = 3.5f
                                )
                                verticalLineTo(y = 2.5f)
                            }
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Shared with every other IconProvider whose index is 8.
                    ClipboardIcon.cachedIcon = ref
                }
                ref
            }

            9 -> {
                // Cached in the top-level cardLocal property imported from app.ui3. The pen is one
                // NonZero path of four subpaths.
                var ref =
                    cardLocal
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "PenRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // Pen outline: from (14.311, 3.095) up-left across the top end, down
                            // the long edge to the tip near (1.25, 13.927), and back up the lower
                            // edge. The cross product of its first two edges, (-1.414, -1.414) and
                            // (-11.313, 6.365), is about -25: counterclockwise on screen. The
                            // three later subpaths give positive values, so NonZero cuts each one
                            // out.
                            val builder = PathBuilder().apply {
                                moveTo(x = 14.311f, y = 3.095f)
                                lineTo(x = 12.897f, y = 1.681f)
                                // Rounds the pen's top end between (12.897, 1.681) and (10.776,
                                // 1.681); the controls rise to y 1.114.
                                curveTo(
                                    x1 = 12.33f,
                                    y1 = 1.114f,
                                    x2 = 11.341f,
                                    y2 = 1.116f,
                                    x3 = 10.776f,
                                    y3 = 1.681f
                                )
                                lineTo(x = 2.998f, y = 9.46f)
                                lineTo(x = 1.25f, y = 13.927f)
                                lineTo(x = 2.064f, y = 14.743f)
                                lineTo(x = 6.357f, y = 13.107f)
                                lineTo(x = 14.311f, y = 5.215f)
                                curveTo(
                                    x1 = 14.896f,
                                    y1 = 4.631f,
                                    x2 = 14.896f,
                                    y2 = 3.68f,
                                    x3 = 14.311f,
                                    y3 = 3.095f
                                )
                                close()
                                // Barrel cutout: a square turned 45 degrees with corners (4.138,
                                // 9.734), (9.736, 4.136), (11.857, 6.257) and (6.259, 11.855).
                                // From the first corner, the edges (5.598, -5.598) and (7.719,
                                // -3.477) give a cross product of about +23.7, opposite in sign to
                                // the outline, so it stays empty.
                                moveTo(x = 4.138f, y = 9.734f)
                                lineTo(x = 9.736f, y = 4.136f)
                                lineTo(x = 11.857f, y = 6.257f)
                                lineTo(x = 6.259f, y = 11.855f)
                                lineTo(x = 4.138f, y = 9.734f)
                                close()
                                // Nib cutout: a triangle (3.588, 10.598), (5.394, 12.405), (2.477,
                                // 13.516). Its cross product is about +7.3, so it is also a hole,
                                // leaving a thin filled edge around the nib.
                                moveTo(x = 3.588f, y = 10.598f)
                                lineTo(x = 5.394f, y = 12.405f)
                                lineTo(x = 2.477f, y = 13.516f)
                                lineTo(x = 3.588f, y = 10.598f)
                                close()
                                // Cutout at the top end, from (10.442, 3.429) to (13.604, 4.509),
                                // with rounded corners; its cross product is positive too. The
                                // filled strip between it and the barrel cutout is 1 unit wide:
                                // (9.736, 4.136) and (10.442, 3.429) differ by about 0.707 on each
                                // axis.
                                moveTo(x = 13.604f, y = 4.509f)
                                lineTo(x = 12.563f, y = 5.55f)
                                lineTo(x = 10.442f, y = 3.429f)
                                lineTo(x = 11.483f, y = 2.388f)
                                curveTo(
                                    x1 = 11.671f,
                                    y1 = 2.2f,
                                    x2 = 12.0f,
                                    y2 = 2.198f,
                                    x3 = 12.19f,
                                    y3 = 2.388f
                                )
                                lineTo(x = 13.604f, y = 3.802f)
                                curveTo(
                                    x1 = 13.799f,
                                    y1 = 3.998f,
                                    x2 = 13.799f,
                                    y2 = 4.314f,
                                    x3 = 13.604f,
                                    y3 = 4.509f
                                )
                                close()
                            }
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Written back to cardLocal, so later calls for index 9 skip the builder.
                    cardLocal = ref
                }
                ref
            }

            // with(UiUtils2) puts that object in scope, so playbackSpeedIcon resolves as an
            // extension declared inside it and is called on the receiver cast to IconStyleLight.
            10 -> {
                with(UiUtils2) { (receiver as IconStyleLight).playbackSpeedIcon() }
            }

            11 -> {
                // Cached in the top-level cachedIconImageVector property. The icon is a ring
                // crossed by a diagonal band, filled with EvenOdd.
                var ref =
                    cachedIconImageVector
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "BanRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // Outer circle with centre (8, 8) and radius 7: the start (12.95,
                            // 12.95) is 4.95 from the centre on each axis, and 4.95 times root two
                            // is 7.0. At its midpoint, the first quarter reaches y = 0.125*12.95 +
                            // 0.75*15.684 + 0.125*12.95 = 15.0, which is 8 + 7.
                            val builder = PathBuilder().apply {
                                moveTo(x = 12.95f, y = 12.95f)
                                curveTo(
                                    x1 = 10.216f,
                                    y1 = 15.684f,
                                    x2 = 5.784f,
                                    y2 = 15.684f,
                                    x3 = 3.05f,
                                    y3 = 12.95f
                                )
                                curveTo(
                                    x1 = 0.317f,
                                    y1 = 10.216f,
                                    x2 = 0.317f,
                                    y2 = 5.784f,
                                    x3 = 3.05f,
                                    y3 = 3.05f
                                )
                                curveTo(
                                    x1 = 5.784f,
                                    y1 = 0.317f,
                                    x2 = 10.216f,
                                    y2 = 0.317f,
                                    x3 = 12.95f,
                                    y3 = 3.05f
                                )
                                curveTo(
                                    x1 = 15.683f,
                                    y1 = 5.784f,
                                    x2 = 15.683f,
                                    y2 = 10.216f,
                                    x3 = 12.95f,
                                    y3 = 12.95f
                                )
                                close()
                                // Upper-left half of an inner disc of radius 6: (11.875, 3.418) is
                                // 3.875 and 4.582 from the centre, and their squares sum to 36.
                                // Its straight edge is the diagonal from (3.418, 11.875) to
                                // (11.875, 3.418).
                                moveTo(x = 3.418f, y = 11.875f)
                                lineTo(x = 11.875f, y = 3.418f)
                                curveTo(
                                    x1 = 9.517f,
                                    y1 = 1.42f,
                                    x2 = 5.981f,
                                    y2 = 1.533f,
                                    x3 = 3.757f,
                                    y3 = 3.757f
                                )
                                curveTo(
                                    x1 = 1.533f,
                                    y1 = 5.982f,
                                    x2 = 1.42f,
                                    y2 = 9.517f,
                                    x3 = 3.418f,
                                    y3 = 11.875f
                                )
                                close()
                                // Lower-right half of the same disc, with its straight edge from
                                // (12.582, 4.125) to (4.125, 12.582). The two straight edges are
                                // offset by (0.707, 0.707), so the band left between the halves is
                                // 1 unit wide.
                                moveTo(x = 4.125f, y = 12.582f)
                                curveTo(
                                    x1 = 6.483f,
                                    y1 = 14.58f,
                                    x2 = 10.019f,
                                    y2 = 14.467f,
                                    x3 = 12.243f,
                                    y3 = 12.243f
                                )
                                curveTo(
                                    x1 = 14.467f,
                                    y1 = 10.019f,
                                    x2 = 14.58f,
                                    y2 = 6.483f,
                                    x3 = 12.582f,
                                    y3 = 4.125f
                                )
                                lineTo(x = 4.125f, y = 12.582f)
                                close()
                            }
                            // EvenOdd makes both half discs holes, since every point in them lies
                            // inside two subpaths. The ring between radius 6 and 7 and the band
                            // between the halves are inside only the outer circle, so they stay
                            // filled.
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.EvenOdd,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Shared with every other IconProvider whose index is 11.
                    cachedIconImageVector = ref
                }
                ref
            }

            12 -> {
                // lockIcon, like every private builder below, returns a non-null ImageVector,
                // which get() passes out as Any?.
                lockIcon()
            }

            13 -> {
                // Cached in MediaOutputUtils.iconCache: one NonZero path of two subpaths.
                var ref =
                    MediaOutputUtils.iconCache
                if (ref == null) {
                    ref =
                        ImageVector.Builder(
                            name = "XRegular",
                            defaultWidth = 16.0f.dp,
                            defaultHeight = 16.0f.dp,
                            viewportWidth = 16.0f,
                            viewportHeight = 16.0f
                        ).apply {
                            // Outline: the top edge at y 1 is crossed right to left and the bottom
                            // edge at y 15 left to right, so this subpath turns counterclockwise
                            // on screen. It encloses a diagonal band from the upper left (x 1.15
                            // to 5.229 at y 1) to the lower right (10.771 to 14.85 at y 15), with
                            // arms meeting it near (9.303, 6.928) and (7.035, 9.564).
                            val builder = PathBuilder().apply {
                                moveTo(x = 9.303f, y = 6.928f)
                                lineTo(x = 14.403f, y = 1.0f)
                                horizontalLineTo(x = 13.195f)
                                lineTo(x = 8.766f, y = 6.147f)
                                lineTo(x = 5.229f, y = 1.0f)
                                horizontalLineTo(x = 1.15f)
                                lineTo(x = 6.499f, y = 8.784f)
                                lineTo(x = 1.15f, y = 15.0f)
                                horizontalLineTo(x = 2.359f)
                                lineTo(x = 7.035f, y = 9.564f)
                                lineTo(x = 10.771f, y = 15.0f)
                                horizontalLineTo(x = 14.85f)
                                lineTo(x = 9.303f, y = 6.928f)
                                close()
                                // Inner parallelogram from (2.794, 1.91) to (13.196, 14.132),
                                // traced right along its top, down the diagonal, then left along
                                // its bottom: clockwise. Running against the outline, it becomes a
                                // hole in the band under NonZero, leaving a thin edge on each
                                // side.
                                moveTo(x = 2.794f, y = 1.91f)
                                horizontalLineTo(x = 4.651f)
                                lineTo(x = 13.196f, y = 14.132f)
                                horizontalLineTo(x = 11.339f)
                                lineTo(x = 2.794f, y = 1.91f)
                                close()
                            }
                            addPath(
                                pathData = builder.nodes,
                                pathFillType = PathFillType.NonZero,
                                fill = SolidColor(Color.Black),
                                fillAlpha = 1.0f,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 1.0f,
                                strokeLineJoin = StrokeJoin.Bevel,
                                strokeLineMiter = 1.0f
                            )
                        }.build()
                    // Shared with every other IconProvider whose index is 13.
                    MediaOutputUtils.iconCache = ref
                }
                ref
            }

            14 -> {
                // scaleIcon wraps its path in an identity group, as graphStackedIcon and houseIcon
                // also do.
                scaleIcon()
            }

            15 -> {
                // devicesIcon paints a device shape and a frame that is open around it, plus a
                // stand.
                devicesIcon()
            }

            16 -> {
                // duplicateIcon draws two overlapping squares as one EvenOdd path.
                duplicateIcon()
            }

            17 -> {
                // graphStackedIcon draws three bars on an axis, each split into two cells.
                graphStackedIcon()
            }

            18 -> {
                // logOutIcon draws a door frame with a gap that an arrow passes through.
                logOutIcon()
            }

            19 -> {
                (receiver as IconStyleLight).audioDescriptionIcon
            }

            20 -> {
                // viewHorizontalListIcon builds three rectangles from relative path nodes.
                viewHorizontalListIcon()
            }

            21 -> {
                (receiver as IconStyleLight).signLanguageIcon
            }

            22 -> {
                // newWindowIcon draws two overlapping windows as one EvenOdd path.
                newWindowIcon()
            }

            23 -> {
                // fullscreenIcon draws two corner brackets that map onto each other under a half
                // turn about the centre.
                fullscreenIcon()
            }

            24 -> {
                // channelsIcon is the one path in this file filled with fillAlpha 0.8 rather than
                // 1.0.
                channelsIcon()
            }

            25 -> {
                // rssIcon builds a dot and two arcs as raw PathNode lists.
                rssIcon()
            }

            26 -> {
                // cogIcon resolves with IndexAndDateUtils in scope and is read as a property on
                // the receiver.
                with(IndexAndDateUtils) { (receiver as IconStyleLight).cogIcon }
            }

            27 -> {
                // shareIosIcon draws an open box with an upward arrow.
                shareIosIcon()
            }

            28 -> {
                // Index 28 is the last numbered branch.
                houseIcon()
            }

            else -> {
                // Catch-all for every index not listed above, including negatives and values above
                // 28. It returns shareWebIcon, resolved with IoMimeUtils in scope, and casts the
                // receiver like the other receiver branches.
                with(IoMimeUtils) { (receiver as IconStyleLight).shareWebIcon }
            }
        }
    }

    /**
     * Builds the scales icon once and caches it in ScaleIcon.cachedIcon. Unlike the apply-based
     * builders, it keeps the builder in a local and calls addGroup, addPath, clearGroup and build
     * in turn. The order matters: a path added after clearGroup would sit outside the group, and
     * the builder cannot be reused after build().
     */
    private fun scaleIcon(): ImageVector {
        var ref =
            ScaleIcon.cachedIcon
        if (ref == null) {
            val imageVector =
                ImageVector.Builder(
                    name = "ScaleRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                )
            // Opens a group with an identity transform (no rotation, scale 1, no translation) and
            // an empty clip path. It changes nothing visually; the path added next becomes its
            // child.
            imageVector.addGroup(
                name = "",
                rotate = 0.0F,
                pivotX = 0.0F,
                pivotY = 0.0F,
                scaleX = 1.0F,
                scaleY = 1.0F,
                translationX = 0.0F,
                translationY = 0.0F,
                clipPathData = emptyList()
            )
            // One EvenOdd path. It holds a central post (x 7.5 to 8.5, y 0 to 15), a base (x 4.5
            // to 11.5, y 15 to 16) and a beam (y 2 to 3, x 0.5 to 15.5). Two pans hang under the
            // beam, each a rounded bowl 6 units wide (x 0.5 to 6.5 and 9.5 to 15.5) reaching down
            // to y 11.
            val builder = PathBuilder().apply {
                moveTo(x = 7.5f, y = 2.0f)
                horizontalLineTo(x = 0.5f)
                verticalLineTo(y = 3.0f)
                horizontalLineTo(x = 3.266f)
                lineTo(x = 3.116f, y = 3.18f)
                lineTo(x = 3.5f, y = 3.5f)
                curveTo(
                    x1 = 3.116f,
                    y1 = 3.18f,
                    x2 = 3.116f,
                    y2 = 3.18f,
                    x3 = 3.116f,
                    y3 = 3.18f
                )
                lineTo(x = 3.113f, y = 3.183f)
                lineTo(x = 3.107f, y = 3.19f)
                lineTo(x = 3.085f, y = 3.217f)
                curveTo(
                    x1 = 3.066f,
                    y1 = 3.241f,
                    x2 = 3.038f,
                    y2 = 3.275f,
                    x3 = 3.003f,
                    y3 = 3.318f
                )
                curveTo(
                    x1 = 2.933f,
                    y1 = 3.406f,
                    x2 = 2.833f,
                    y2 = 3.532f,
                    x3 = 2.713f,
                    y3 = 3.687f
                )
                curveTo(
                    x1 = 2.474f,
                    y1 = 3.998f,
                    x2 = 2.155f,
                    y2 = 4.429f,
                    x3 = 1.834f,
                    y3 = 4.91f
                )
                curveTo(
                    x1 = 1.515f,
                    y1 = 5.389f,
                    x2 = 1.188f,
                    y2 = 5.927f,
                    x3 = 0.939f,
                    y3 = 6.449f
                )
                curveTo(
                    x1 = 0.697f,
                    y1 = 6.957f,
                    x2 = 0.5f,
                    y2 = 7.509f,
                    x3 = 0.5f,
                    y3 = 8.0f
                )
                curveTo(
                    x1 = 0.5f,
                    y1 = 8.841f,
                    x2 = 0.737f,
                    y2 = 9.603f,
                    x3 = 1.267f,
                    y3 = 10.158f
                )
                curveTo(
                    x1 = 1.801f,
                    y1 = 10.716f,
                    x2 = 2.569f,
                    y2 = 11.0f,
                    x3 = 3.5f,
                    y3 = 11.0f
                )
                curveTo(
                    x1 = 4.431f,
                    y1 = 11.0f,
                    x2 = 5.199f,
                    y2 = 10.716f,
                    x3 = 5.733f,
                    y3 = 10.158f
                )
                curveTo(
                    x1 = 6.263f,
                    y1 = 9.603f,
                    x2 = 6.5f,
                    y2 = 8.841f,
                    x3 = 6.5f,
                    y3 = 8.0f
                )
                curveTo(
                    x1 = 6.5f,
                    y1 = 7.509f,
                    x2 = 6.303f,
                    y2 = 6.957f,
                    x3 = 6.061f,
                    y3 = 6.449f
                )
                curveTo(
                    x1 = 5.812f,
                    y1 = 5.927f,
                    x2 = 5.485f,
                    y2 = 5.389f,
                    x3 = 5.166f,
                    y3 = 4.91f
                )
                curveTo(
                    x1 = 4.845f,
                    y1 = 4.429f,
                    x2 = 4.526f,
                    y2 = 3.998f,
                    x3 = 4.287f,
                    y3 = 3.687f
                )
                curveTo(
                    x1 = 4.167f,
                    y1 = 3.532f,
                    x2 = 4.067f,
                    y2 = 3.406f,
                    x3 = 3.997f,
                    y3 = 3.318f
                )
                curveTo(
                    x1 = 3.962f,
                    y1 = 3.275f,
                    x2 = 3.934f,
                    y2 = 3.241f,
                    x3 = 3.915f,
                    y3 = 3.217f
                )
                lineTo(x = 3.893f, y = 3.19f)
                lineTo(x = 3.887f, y = 3.183f)
                lineTo(x = 3.884f, y = 3.18f)
                curveTo(
                    x1 = 3.884f,
                    y1 = 3.18f,
                    x2 = 3.884f,
                    y2 = 3.18f,
                    x3 = 3.5f,
                    y3 = 3.5f
                )
                lineTo(x = 3.884f, y = 3.18f)
                lineTo(x = 3.734f, y = 3.0f)
                // After the left pan the outline rejoins the beam at (3.734, 3.0) and goes down
                // the post's left side to y 15. It then steps out to x 4.5 for the base, crosses
                // to 11.5 at y 16 and returns up the post's right side at x 8.5.
                horizontalLineTo(x = 7.5f)
                verticalLineTo(y = 15.0f)
                horizontalLineTo(x = 4.5f)
                verticalLineTo(y = 16.0f)
                horizontalLineTo(x = 11.5f)
                verticalLineTo(y = 15.0f)
                horizontalLineTo(x = 8.5f)
                verticalLineTo(y = 3.0f)
                horizontalLineTo(x = 12.266f)
                // Right pan: the left pan shifted 9 units in x. For example, 3.116 becomes 12.116,
                // the widest point 0.5 becomes 9.5, and the bottom centre 3.5 becomes 12.5.
                lineTo(x = 12.116f, y = 3.18f)
                lineTo(x = 12.5f, y = 3.5f)
                curveTo(
                    x1 = 12.116f,
                    y1 = 3.18f,
                    x2 = 12.116f,
                    y2 = 3.18f,
                    x3 = 12.116f,
                    y3 = 3.18f
                )
                lineTo(x = 12.113f, y = 3.183f)
                lineTo(x = 12.108f, y = 3.19f)
                lineTo(x = 12.085f, y = 3.217f)
                curveTo(
                    x1 = 12.066f,
                    y1 = 3.241f,
                    x2 = 12.038f,
                    y2 = 3.275f,
                    x3 = 12.003f,
                    y3 = 3.318f
                )
                curveTo(
                    x1 = 11.933f,
                    y1 = 3.406f,
                    x2 = 11.833f,
                    y2 = 3.532f,
                    x3 = 11.713f,
                    y3 = 3.687f
                )
                curveTo(
                    x1 = 11.474f,
                    y1 = 3.998f,
                    x2 = 11.155f,
                    y2 = 4.429f,
                    x3 = 10.834f,
                    y3 = 4.91f
                )
                curveTo(
                    x1 = 10.515f,
                    y1 = 5.389f,
                    x2 = 10.188f,
                    y2 = 5.927f,
                    x3 = 9.939f,
                    y3 = 6.449f
                )
                curveTo(
                    x1 = 9.697f,
                    y1 = 6.957f,
                    x2 = 9.5f,
                    y2 = 7.509f,
                    x3 = 9.5f,
                    y3 = 8.0f
                )
                curveTo(
                    x1 = 9.5f,
                    y1 = 8.841f,
                    x2 = 9.737f,
                    y2 = 9.603f,
                    x3 = 10.267f,
                    y3 = 10.158f
                )
                curveTo(
                    x1 = 10.801f,
                    y1 = 10.716f,
                    x2 = 11.569f,
                    y2 = 11.0f,
                    x3 = 12.5f,
                    y3 = 11.0f
                )
                curveTo(
                    x1 = 13.431f,
                    y1 = 11.0f,
                    x2 = 14.199f,
                    y2 = 10.716f,
                    x3 = 14.733f,
                    y3 = 10.158f
                )
                curveTo(
                    x1 = 15.263f,
                    y1 = 9.603f,
                    x2 = 15.5f,
                    y2 = 8.841f,
                    x3 = 15.5f,
                    y3 = 8.0f
                )
                curveTo(
                    x1 = 15.5f,
                    y1 = 7.509f,
                    x2 = 15.303f,
                    y2 = 6.957f,
                    x3 = 15.061f,
                    y3 = 6.449f
                )
                curveTo(
                    x1 = 14.812f,
                    y1 = 5.927f,
                    x2 = 14.485f,
                    y2 = 5.389f,
                    x3 = 14.166f,
                    y3 = 4.91f
                )
                curveTo(
                    x1 = 13.845f,
                    y1 = 4.429f,
                    x2 = 13.526f,
                    y2 = 3.998f,
                    x3 = 13.287f,
                    y3 = 3.687f
                )
                curveTo(
                    x1 = 13.167f,
                    y1 = 3.532f,
                    x2 = 13.067f,
                    y2 = 3.406f,
                    x3 = 12.997f,
                    y3 = 3.318f
                )
                curveTo(
                    x1 = 12.962f,
                    y1 = 3.275f,
                    x2 = 12.934f,
                    y2 = 3.241f,
                    x3 = 12.915f,
                    y3 = 3.217f
                )
                lineTo(x = 12.892f, y = 3.19f)
                lineTo(x = 12.887f, y = 3.183f)
                lineTo(x = 12.885f, y = 3.181f)
                lineTo(x = 12.884f, y = 3.18f)
                curveTo(
                    x1 = 12.884f,
                    y1 = 3.18f,
                    x2 = 12.884f,
                    y2 = 3.18f,
                    x3 = 12.5f,
                    y3 = 3.5f
                )
                lineTo(x = 12.884f, y = 3.18f)
                lineTo(x = 12.734f, y = 3.0f)
                // Completes the beam to x 15.5 and up to y 2, then runs left to the post, which
                // rises to y 0 before the subpath closes at (7.5, 2).
                horizontalLineTo(x = 15.5f)
                verticalLineTo(y = 2.0f)
                horizontalLineTo(x = 8.5f)
                verticalLineTo(y = 0.0f)
                horizontalLineTo(x = 7.5f)
                verticalLineTo(y = 2.0f)
                close()
                // Right pan's upper hole: a tapered shape from the apex (12.5, 4.304) down to a
                // flat edge at y 7.5, between x 10.592 and 14.408. It lies inside the outline, so
                // EvenOdd leaves it empty.
                moveTo(x = 12.5f, y = 4.304f)
                curveTo(
                    x1 = 12.271f,
                    y1 = 4.603f,
                    x2 = 11.968f,
                    y2 = 5.012f,
                    x3 = 11.666f,
                    y3 = 5.465f
                )
                curveTo(
                    x1 = 11.36f,
                    y1 = 5.923f,
                    x2 = 11.062f,
                    y2 = 6.417f,
                    x3 = 10.842f,
                    y3 = 6.879f
                )
                curveTo(
                    x1 = 10.733f,
                    y1 = 7.108f,
                    x2 = 10.649f,
                    y2 = 7.317f,
                    x3 = 10.592f,
                    y3 = 7.5f
                )
                horizontalLineTo(x = 14.408f)
                curveTo(
                    x1 = 14.351f,
                    y1 = 7.317f,
                    x2 = 14.267f,
                    y2 = 7.108f,
                    x3 = 14.158f,
                    y3 = 6.879f
                )
                curveTo(
                    x1 = 13.938f,
                    y1 = 6.417f,
                    x2 = 13.64f,
                    y2 = 5.923f,
                    x3 = 13.334f,
                    y3 = 5.465f
                )
                curveTo(
                    x1 = 13.032f,
                    y1 = 5.012f,
                    x2 = 12.729f,
                    y2 = 4.603f,
                    x3 = 12.5f,
                    y3 = 4.304f
                )
                close()
                // Right pan's lower hole, from y 8.5 down to (12.5, 10.0). The strip between y 7.5
                // and 8.5 stays filled as the pan's rim, and the outline's bottom at y 11 gives
                // the bowl a 1-unit base.
                moveTo(x = 14.46f, y = 8.5f)
                horizontalLineTo(x = 10.54f)
                curveTo(
                    x1 = 10.609f,
                    y1 = 8.912f,
                    x2 = 10.767f,
                    y2 = 9.234f,
                    x3 = 10.99f,
                    y3 = 9.467f
                )
                curveTo(
                    x1 = 11.292f,
                    y1 = 9.784f,
                    x2 = 11.774f,
                    y2 = 10.0f,
                    x3 = 12.5f,
                    y3 = 10.0f
                )
                curveTo(
                    x1 = 13.226f,
                    y1 = 10.0f,
                    x2 = 13.708f,
                    y2 = 9.784f,
                    x3 = 14.01f,
                    y3 = 9.467f
                )
                curveTo(
                    x1 = 14.233f,
                    y1 = 9.234f,
                    x2 = 14.391f,
                    y2 = 8.912f,
                    x3 = 14.46f,
                    y3 = 8.5f
                )
                close()
                // Left pan's upper hole: the right pan's hole shifted 9 units left, with apex
                // (3.5, 4.304) and a flat edge at y 7.5 from x 1.592 to 5.408.
                moveTo(x = 3.5f, y = 4.304f)
                curveTo(
                    x1 = 3.271f,
                    y1 = 4.603f,
                    x2 = 2.968f,
                    y2 = 5.012f,
                    x3 = 2.666f,
                    y3 = 5.465f
                )
                curveTo(
                    x1 = 2.36f,
                    y1 = 5.923f,
                    x2 = 2.062f,
                    y2 = 6.417f,
                    x3 = 1.842f,
                    y3 = 6.879f
                )
                curveTo(
                    x1 = 1.733f,
                    y1 = 7.108f,
                    x2 = 1.649f,
                    y2 = 7.317f,
                    x3 = 1.592f,
                    y3 = 7.5f
                )
                horizontalLineTo(x = 5.408f)
                curveTo(
                    x1 = 5.351f,
                    y1 = 7.317f,
                    x2 = 5.267f,
                    y2 = 7.108f,
                    x3 = 5.158f,
                    y3 = 6.879f
                )
                curveTo(
                    x1 = 4.938f,
                    y1 = 6.417f,
                    x2 = 4.64f,
                    y2 = 5.923f,
                    x3 = 4.334f,
                    y3 = 5.465f
                )
                curveTo(
                    x1 = 4.032f,
                    y1 = 5.012f,
                    x2 = 3.729f,
                    y2 = 4.603f,
                    x3 = 3.5f,
                    y3 = 4.304f
                )
                close()
                // Left pan's lower hole: the right pan's lower hole at x - 9, spanning x 1.54 to
                // 5.46 at y 8.5.
                moveTo(x = 5.46f, y = 8.5f)
                horizontalLineTo(x = 1.54f)
                curveTo(
                    x1 = 1.609f,
                    y1 = 8.912f,
                    x2 = 1.768f,
                    y2 = 9.234f,
                    x3 = 1.99f,
                    y3 = 9.467f
                )
                curveTo(
                    x1 = 2.292f,
                    y1 = 9.784f,
                    x2 = 2.774f,
                    y2 = 10.0f,
                    x3 = 3.5f,
                    y3 = 10.0f
                )
                curveTo(
                    x1 = 4.226f,
                    y1 = 10.0f,
                    x2 = 4.708f,
                    y2 = 9.784f,
                    x3 = 5.01f,
                    y3 = 9.467f
                )
                curveTo(
                    x1 = 5.232f,
                    y1 = 9.234f,
                    x2 = 5.391f,
                    y2 = 8.912f,
                    x3 = 5.46f,
                    y3 = 8.5f
                )
                close()
            }
            // EvenOdd makes the four pan subpaths holes because each lies inside the outline,
            // whatever its tracing direction. Under NonZero, each hole would depend on the
            // direction it is traced in.
            imageVector.addPath(
                pathData = builder.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            )
            // Closes the group opened above. The path was added while the group was open, so it is
            // drawn under the group's identity transform.
            imageVector.clearGroup()
            // The new vector is stored in ScaleIcon.cachedIcon and also assigned to ref, so the
            // single return below covers both the cached case and the new one.
            val build = imageVector.build()
            ScaleIcon.cachedIcon = build
            ref = build
        }
        return ref
    }

    /**
     * Builds the padlock icon once and caches it in CharsetUtils.cachedLockIcon. It is two paths:
     * a NonZero keyhole painted first, then the EvenOdd body with its shackle.
     */
    private fun lockIcon(): ImageVector {
        var ref =
            CharsetUtils.cachedLockIcon
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "LockRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Keyhole: a round head centred near (8, 9) with radius about 1 (x 7.0 to
                    // 8.996), over a stem that widens downward to x 6.5 to 9.5 at y 12. The curve
                    // to (7.339, 9.751) and the segment into (8.722, 9.688) join head and stem.
                    val builder = PathBuilder().apply {
                        moveTo(x = 8.996f, y = 9.0f)
                        curveTo(
                            x1 = 8.996f,
                            y1 = 8.448f,
                            x2 = 8.549f,
                            y2 = 8.0f,
                            x3 = 7.998f,
                            y3 = 8.0f
                        )
                        curveTo(
                            x1 = 7.447f,
                            y1 = 8.0f,
                            x2 = 7.0f,
                            y2 = 8.448f,
                            x3 = 7.0f,
                            y3 = 9.0f
                        )
                        curveTo(
                            x1 = 7.0f,
                            y1 = 9.299f,
                            x2 = 7.131f,
                            y2 = 9.567f,
                            x3 = 7.339f,
                            y3 = 9.751f
                        )
                        lineTo(x = 6.5f, y = 12.0f)
                        horizontalLineTo(x = 9.5f)
                        lineTo(x = 8.722f, y = 9.688f)
                        curveTo(
                            x1 = 8.892f,
                            y1 = 9.509f,
                            x2 = 8.996f,
                            y2 = 9.267f,
                            x3 = 8.996f,
                            y3 = 9.0f
                        )
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Body and shackle as one subpath. The shackle arch rises from (3.5, 4.5) to y
                    // 1.5 and comes back down at x 12.5. The body is a rounded rectangle, x 2 to
                    // 14 and y 5 to 15, with corners of radius 0.5.
                    val builder2 = PathBuilder().apply {
                        moveTo(x = 3.5f, y = 4.5f)
                        curveTo(
                            x1 = 3.5f,
                            y1 = 2.843f,
                            x2 = 4.843f,
                            y2 = 1.5f,
                            x3 = 6.5f,
                            y3 = 1.5f
                        )
                        horizontalLineTo(x = 9.5f)
                        curveTo(
                            x1 = 11.157f,
                            y1 = 1.5f,
                            x2 = 12.5f,
                            y2 = 2.843f,
                            x3 = 12.5f,
                            y3 = 4.5f
                        )
                        verticalLineTo(y = 5.0f)
                        horizontalLineTo(x = 13.5f)
                        curveTo(
                            x1 = 13.776f,
                            y1 = 5.0f,
                            x2 = 14.0f,
                            y2 = 5.224f,
                            x3 = 14.0f,
                            y3 = 5.5f
                        )
                        verticalLineTo(y = 14.5f)
                        curveTo(
                            x1 = 14.0f,
                            y1 = 14.776f,
                            x2 = 13.776f,
                            y2 = 15.0f,
                            x3 = 13.5f,
                            y3 = 15.0f
                        )
                        horizontalLineTo(x = 2.5f)
                        curveTo(
                            x1 = 2.224f,
                            y1 = 15.0f,
                            x2 = 2.0f,
                            y2 = 14.776f,
                            x3 = 2.0f,
                            y3 = 14.5f
                        )
                        verticalLineTo(y = 5.5f)
                        curveTo(
                            x1 = 2.0f,
                            y1 = 5.224f,
                            x2 = 2.224f,
                            y2 = 5.0f,
                            x3 = 2.5f,
                            y3 = 5.0f
                        )
                        horizontalLineTo(x = 3.5f)
                        verticalLineTo(y = 4.5f)
                        close()
                        // Shackle opening, x 4.5 to 11.5 from y 2.5 down to 5. With the arch's
                        // outer edge at y 1.5 and its sides at x 3.5 and 12.5, the shackle is 1
                        // unit thick.
                        moveTo(x = 11.5f, y = 4.5f)
                        verticalLineTo(y = 5.0f)
                        horizontalLineTo(x = 4.5f)
                        verticalLineTo(y = 4.5f)
                        curveTo(
                            x1 = 4.5f,
                            y1 = 3.395f,
                            x2 = 5.395f,
                            y2 = 2.5f,
                            x3 = 6.5f,
                            y3 = 2.5f
                        )
                        horizontalLineTo(x = 9.5f)
                        curveTo(
                            x1 = 10.605f,
                            y1 = 2.5f,
                            x2 = 11.5f,
                            y2 = 3.395f,
                            x3 = 11.5f,
                            y3 = 4.5f
                        )
                        close()
                        // Body hollow, x 3 to 13 and y 6 to 14, giving walls 1 unit thick. The
                        // strip y 5 to 6 between x 3 and 13 is outside both holes, so it stays
                        // filled as the body's top edge under the shackle.
                        moveTo(x = 3.0f, y = 6.0f)
                        horizontalLineTo(x = 13.0f)
                        verticalLineTo(y = 14.0f)
                        horizontalLineTo(x = 3.0f)
                        verticalLineTo(y = 6.0f)
                        close()
                    }
                    // EvenOdd makes both inner subpaths holes regardless of direction. The keyhole
                    // spans x 6.5 to 9.5 and y 8 to 12, inside the hollow, so it shows as a solid
                    // shape.
                    addPath(
                        pathData = builder2.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 12.
            CharsetUtils.cachedLockIcon = ref
        }
        return ref
    }

    /**
     * Builds the feed icon once and caches it in StatusLineParser.sInstance. All three paths are
     * raw PathNode lists in absolute coordinates, painted in turn without overlapping.
     */
    private fun rssIcon(): ImageVector {
        var ref =
            StatusLineParser.sInstance
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "RssRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Dot: a circle with centre (4.042, 12.008) and radius 1.5 (5.542 - 4.042),
                    // made of four cubic quarters.
                    val builder = ArrayList<PathNode>(32)
                    builder.add(
                        PathNode.MoveTo(
                            x = 4.042f,
                            y = 13.508f
                        )
                    )
                    builder.add(
                        PathNode.CurveTo(
                            x1 = 4.87f,
                            y1 = 13.508f,
                            x2 = 5.542f,
                            y2 = 12.836f,
                            x3 = 5.542f,
                            y3 = 12.008f
                        )
                    )
                    builder.add(
                        PathNode.CurveTo(
                            x1 = 5.542f,
                            y1 = 11.18f,
                            x2 = 4.87f,
                            y2 = 10.508f,
                            x3 = 4.042f,
                            y3 = 10.508f
                        )
                    )
                    builder.add(
                        PathNode.CurveTo(
                            x1 = 3.214f,
                            y1 = 10.508f,
                            x2 = 2.542f,
                            y2 = 11.18f,
                            x3 = 2.542f,
                            y3 = 12.008f
                        )
                    )
                    builder.add(
                        PathNode.CurveTo(
                            x1 = 2.542f,
                            y1 = 12.836f,
                            x2 = 3.214f,
                            y2 = 13.508f,
                            x3 = 4.042f,
                            y3 = 13.508f
                        )
                    )
                    builder.add(PathNode.Close)
                    addPath(
                        pathData = builder,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Middle arc: starts at (2.5, 6.492), drops 1 unit, sweeps to (8.5, 13.492),
                    // steps right 1 unit to 9.5 and sweeps back. The two steps make the arc 1 unit
                    // thick at both ends.
                    val builder2 = ArrayList<PathNode>(32)
                    builder2.add(
                        PathNode.MoveTo(
                            x = 2.5f,
                            y = 6.492f
                        )
                    )
                    builder2.add(PathNode.VerticalTo(y = 7.492f))
                    builder2.add(
                        PathNode.CurveTo(
                            x1 = 6.201f,
                            y1 = 7.492f,
                            x2 = 8.5f,
                            y2 = 9.791f,
                            x3 = 8.5f,
                            y3 = 13.492f
                        )
                    )
                    builder2.add(PathNode.HorizontalTo(x = 9.5f))
                    builder2.add(
                        PathNode.CurveTo(
                            x1 = 9.5f,
                            y1 = 9.24f,
                            x2 = 6.752f,
                            y2 = 6.492f,
                            x3 = 2.5f,
                            y3 = 6.492f
                        )
                    )
                    builder2.add(PathNode.Close)
                    addPath(
                        pathData = builder2,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Outer arc, the same shape with a larger radius: from y 2.492 to 3.492 at the
                    // left to x 12.5 to 13.5 at the bottom. Both arcs end on the line y = 13.492.
                    val builder3 = ArrayList<PathNode>(32)
                    builder3.add(
                        PathNode.MoveTo(
                            x = 2.5f,
                            y = 2.492f
                        )
                    )
                    builder3.add(PathNode.VerticalTo(y = 3.492f))
                    builder3.add(
                        PathNode.CurveTo(
                            x1 = 9.229f,
                            y1 = 3.492f,
                            x2 = 12.5f,
                            y2 = 6.763f,
                            x3 = 12.5f,
                            y3 = 13.492f
                        )
                    )
                    builder3.add(PathNode.HorizontalTo(x = 13.5f))
                    builder3.add(
                        PathNode.CurveTo(
                            x1 = 13.5f,
                            y1 = 6.296f,
                            x2 = 9.696f,
                            y2 = 2.492f,
                            x3 = 2.5f,
                            y3 = 2.492f
                        )
                    )
                    builder3.add(PathNode.Close)
                    addPath(
                        pathData = builder3,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 25.
            StatusLineParser.sInstance = ref
        }
        return ref
    }

    /**
     * Builds the devices icon once and caches it in DevicesIcon.cachedIcon. It paints a device
     * with two cutouts, then a frame that stops short of that device, then a stand.
     */
    private fun devicesIcon(): ImageVector {
        var ref =
            DevicesIcon.cachedIcon
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "DevicesRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Device outline, x 10 to 16 and y 5 to 14 with rounded corners, traced left
                    // along the top first: counterclockwise on screen. The next two subpaths are
                    // traced clockwise, so NonZero cuts them out.
                    val builder = PathBuilder().apply {
                        moveTo(x = 15.0f, y = 5.0f)
                        horizontalLineTo(x = 11.0f)
                        curveTo(
                            x1 = 10.735f,
                            y1 = 5.0f,
                            x2 = 10.48f,
                            y2 = 5.1f,
                            x3 = 10.293f,
                            y3 = 5.277f
                        )
                        curveTo(
                            x1 = 10.105f,
                            y1 = 5.455f,
                            x2 = 10.0f,
                            y2 = 5.696f,
                            x3 = 10.0f,
                            y3 = 5.947f
                        )
                        verticalLineTo(y = 13.053f)
                        curveTo(
                            x1 = 10.0f,
                            y1 = 13.304f,
                            x2 = 10.105f,
                            y2 = 13.545f,
                            x3 = 10.293f,
                            y3 = 13.722f
                        )
                        curveTo(
                            x1 = 10.48f,
                            y1 = 13.9f,
                            x2 = 10.735f,
                            y2 = 14.0f,
                            x3 = 11.0f,
                            y3 = 14.0f
                        )
                        horizontalLineTo(x = 15.0f)
                        curveTo(
                            x1 = 15.265f,
                            y1 = 14.0f,
                            x2 = 15.52f,
                            y2 = 13.9f,
                            x3 = 15.707f,
                            y3 = 13.722f
                        )
                        curveTo(
                            x1 = 15.895f,
                            y1 = 13.545f,
                            x2 = 16.0f,
                            y2 = 13.304f,
                            x3 = 16.0f,
                            y3 = 13.053f
                        )
                        verticalLineTo(y = 5.947f)
                        curveTo(
                            x1 = 16.0f,
                            y1 = 5.696f,
                            x2 = 15.895f,
                            y2 = 5.455f,
                            x3 = 15.707f,
                            y3 = 5.277f
                        )
                        curveTo(
                            x1 = 15.52f,
                            y1 = 5.1f,
                            x2 = 15.265f,
                            y2 = 5.0f,
                            x3 = 15.0f,
                            y3 = 5.0f
                        )
                        close()
                        // Screen cutout, x 11 to 15 and y 5.947 to 11.158. It goes down the right
                        // side first, turning opposite to the outline.
                        moveTo(x = 15.0f, y = 5.947f)
                        verticalLineTo(y = 11.158f)
                        horizontalLineTo(x = 11.0f)
                        verticalLineTo(y = 5.947f)
                        horizontalLineTo(x = 15.0f)
                        close()
                        // Lower cutout, x 11 to 15 and y 11.916 to 13.053, going up its left side
                        // first, also clockwise. The filled strip between y 11.158 and 11.916
                        // separates it from the screen.
                        moveTo(x = 11.0f, y = 13.053f)
                        verticalLineTo(y = 11.916f)
                        horizontalLineTo(x = 15.0f)
                        verticalLineTo(y = 13.053f)
                        horizontalLineTo(x = 11.0f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // A single subpath tracing a 1-unit frame: x 0 to 1 on the left, y 1 to 1.9 on
                    // top, y 9.1 to 10 along the bottom from x 0 to 9, and x 13 to 14 on the right
                    // only down to y 4.15. The frame stops at x 9 and y 4.15, so it never meets
                    // the device, which starts at x 10 and y 5.
                    val builder2 = PathBuilder().apply {
                        moveTo(x = 9.0f, y = 9.1f)
                        horizontalLineTo(x = 1.0f)
                        verticalLineTo(y = 1.9f)
                        horizontalLineTo(x = 13.0f)
                        verticalLineTo(y = 4.15f)
                        horizontalLineTo(x = 14.0f)
                        verticalLineTo(y = 1.9f)
                        curveTo(
                            x1 = 14.0f,
                            y1 = 1.661f,
                            x2 = 13.895f,
                            y2 = 1.432f,
                            x3 = 13.707f,
                            y3 = 1.264f
                        )
                        curveTo(
                            x1 = 13.52f,
                            y1 = 1.095f,
                            x2 = 13.265f,
                            y2 = 1.0f,
                            x3 = 13.0f,
                            y3 = 1.0f
                        )
                        horizontalLineTo(x = 1.0f)
                        curveTo(
                            x1 = 0.735f,
                            y1 = 1.0f,
                            x2 = 0.48f,
                            y2 = 1.095f,
                            x3 = 0.293f,
                            y3 = 1.264f
                        )
                        curveTo(
                            x1 = 0.105f,
                            y1 = 1.432f,
                            x2 = 0.0f,
                            y2 = 1.661f,
                            x3 = 0.0f,
                            y3 = 1.9f
                        )
                        verticalLineTo(y = 9.1f)
                        curveTo(
                            x1 = 0.0f,
                            y1 = 9.339f,
                            x2 = 0.105f,
                            y2 = 9.568f,
                            x3 = 0.293f,
                            y3 = 9.736f
                        )
                        curveTo(
                            x1 = 0.48f,
                            y1 = 9.905f,
                            x2 = 0.735f,
                            y2 = 10.0f,
                            x3 = 1.0f,
                            y3 = 10.0f
                        )
                        horizontalLineTo(x = 9.0f)
                        verticalLineTo(y = 9.1f)
                        close()
                    }
                    addPath(
                        pathData = builder2.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Stand, x 3 to 9 and y 11 to 12. It is one simple subpath, so EvenOdd and
                    // NonZero would fill it the same way.
                    val builder3 = PathBuilder().apply {
                        moveTo(x = 9.0f, y = 12.0f)
                        horizontalLineTo(x = 3.0f)
                        verticalLineTo(y = 11.0f)
                        horizontalLineTo(x = 9.0f)
                        verticalLineTo(y = 12.0f)
                        close()
                    }
                    addPath(
                        pathData = builder3.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 15.
            DevicesIcon.cachedIcon = ref
        }
        return ref
    }

    /**
     * Builds the duplicate icon once and caches it in TextUtils2.cachedVector, as one EvenOdd path
     * of three subpaths.
     */
    private fun duplicateIcon(): ImageVector {
        var ref =
            TextUtils2.cachedVector
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "DuplicateRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Back square, drawn only as an L-shaped corner from (10.5, 1.5) round to
                    // (1.5, 10.5), 1.059 units thick (2.559 - 1.5). Its arms end at y 4.676 and x
                    // 4.147, about 0.8 short of the front square's edge at 5.5, which leaves a
                    // visible gap.
                    val builder = PathBuilder().apply {
                        moveTo(x = 10.5f, y = 1.5f)
                        horizontalLineTo(x = 2.0f)
                        curveTo(
                            x1 = 1.915f,
                            y1 = 1.5f,
                            x2 = 1.835f,
                            y2 = 1.521f,
                            x3 = 1.765f,
                            y3 = 1.559f
                        )
                        curveTo(
                            x1 = 1.677f,
                            y1 = 1.605f,
                            x2 = 1.605f,
                            y2 = 1.677f,
                            x3 = 1.559f,
                            y3 = 1.765f
                        )
                        curveTo(
                            x1 = 1.521f,
                            y1 = 1.835f,
                            x2 = 1.5f,
                            y2 = 1.915f,
                            x3 = 1.5f,
                            y3 = 2.0f
                        )
                        verticalLineTo(y = 10.5f)
                        horizontalLineTo(x = 4.147f)
                        verticalLineTo(y = 9.441f)
                        horizontalLineTo(x = 2.559f)
                        verticalLineTo(y = 2.559f)
                        horizontalLineTo(x = 9.441f)
                        verticalLineTo(y = 4.676f)
                        horizontalLineTo(x = 10.5f)
                        verticalLineTo(y = 1.5f)
                        close()
                        // Front square, x 5.5 to 14.5 and y 5.5 to 14.5, with its top-left and
                        // bottom-right corners rounded by radius 0.5.
                        moveTo(x = 6.0f, y = 5.5f)
                        curveTo(
                            x1 = 5.724f,
                            y1 = 5.5f,
                            x2 = 5.5f,
                            y2 = 5.724f,
                            x3 = 5.5f,
                            y3 = 6.0f
                        )
                        verticalLineTo(y = 14.5f)
                        horizontalLineTo(x = 14.0f)
                        curveTo(
                            x1 = 14.276f,
                            y1 = 14.5f,
                            x2 = 14.5f,
                            y2 = 14.276f,
                            x3 = 14.5f,
                            y3 = 14.0f
                        )
                        verticalLineTo(y = 5.5f)
                        horizontalLineTo(x = 6.0f)
                        close()
                        // Front square's hollow, x 6.5 to 13.5. Nested inside the front square, it
                        // is cut out by EvenOdd, leaving a 1-unit border.
                        moveTo(x = 13.5f, y = 6.5f)
                        horizontalLineTo(x = 6.5f)
                        verticalLineTo(y = 13.5f)
                        horizontalLineTo(x = 13.5f)
                        verticalLineTo(y = 6.5f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 16.
            TextUtils2.cachedVector = ref
        }
        return ref
    }

    /**
     * Builds the stacked graph icon once and caches it in the top-level cachedSettingsIcon
     * property. Unlike scaleIcon and houseIcon, the group calls sit inside the apply block, in the
     * same order: group, path, clearGroup.
     */
    private fun graphStackedIcon(): ImageVector {
        var ref =
            cachedSettingsIcon
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "GraphStackedRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Identity group with an empty clip, as in the other grouped builders; it does
                    // not alter the path.
                    addGroup(
                        name = "",
                        rotate = 0.0F,
                        pivotX = 0.0F,
                        pivotY = 0.0F,
                        scaleX = 1.0F,
                        scaleY = 1.0F,
                        translationX = 0.0F,
                        translationY = 0.0F,
                        clipPathData = emptyList()
                    )
                    // Outline of the whole chart. It has a left axis (x 0 to 0.914), a base (y
                    // 15.086 to 16) across the full width, and three bars on the base with tops at
                    // y 7.771, 5.943 and 2.286 and walls 0.914 thick. The six subpaths after it
                    // split each bar into two cells.
                    val builder = PathBuilder().apply {
                        moveTo(x = 2.743f, y = 7.771f)
                        curveTo(
                            x1 = 2.622f,
                            y1 = 7.771f,
                            x2 = 2.505f,
                            y2 = 7.82f,
                            x3 = 2.42f,
                            y3 = 7.905f
                        )
                        curveTo(
                            x1 = 2.334f,
                            y1 = 7.991f,
                            x2 = 2.286f,
                            y2 = 8.107f,
                            x3 = 2.286f,
                            y3 = 8.229f
                        )
                        verticalLineTo(y = 15.086f)
                        horizontalLineTo(x = 0.914f)
                        verticalLineTo(y = 0.0f)
                        horizontalLineTo(x = 0.0f)
                        verticalLineTo(y = 15.543f)
                        curveTo(
                            x1 = 0.0f,
                            y1 = 15.664f,
                            x2 = 0.048f,
                            y2 = 15.78f,
                            x3 = 0.134f,
                            y3 = 15.866f
                        )
                        curveTo(
                            x1 = 0.22f,
                            y1 = 15.952f,
                            x2 = 0.336f,
                            y2 = 16.0f,
                            x3 = 0.457f,
                            y3 = 16.0f
                        )
                        horizontalLineTo(x = 16.0f)
                        verticalLineTo(y = 15.086f)
                        horizontalLineTo(x = 15.086f)
                        verticalLineTo(y = 2.743f)
                        curveTo(
                            x1 = 15.086f,
                            y1 = 2.622f,
                            x2 = 15.038f,
                            y2 = 2.505f,
                            x3 = 14.952f,
                            y3 = 2.42f
                        )
                        curveTo(
                            x1 = 14.866f,
                            y1 = 2.334f,
                            x2 = 14.75f,
                            y2 = 2.286f,
                            x3 = 14.629f,
                            y3 = 2.286f
                        )
                        horizontalLineTo(x = 11.886f)
                        curveTo(
                            x1 = 11.764f,
                            y1 = 2.286f,
                            x2 = 11.648f,
                            y2 = 2.334f,
                            x3 = 11.563f,
                            y3 = 2.42f
                        )
                        curveTo(
                            x1 = 11.477f,
                            y1 = 2.505f,
                            x2 = 11.429f,
                            y2 = 2.622f,
                            x3 = 11.429f,
                            y3 = 2.743f
                        )
                        verticalLineTo(y = 15.086f)
                        horizontalLineTo(x = 10.514f)
                        verticalLineTo(y = 6.4f)
                        curveTo(
                            x1 = 10.514f,
                            y1 = 6.279f,
                            x2 = 10.466f,
                            y2 = 6.162f,
                            x3 = 10.38f,
                            y3 = 6.077f
                        )
                        curveTo(
                            x1 = 10.295f,
                            y1 = 5.991f,
                            x2 = 10.178f,
                            y2 = 5.943f,
                            x3 = 10.057f,
                            y3 = 5.943f
                        )
                        horizontalLineTo(x = 7.314f)
                        curveTo(
                            x1 = 7.193f,
                            y1 = 5.943f,
                            x2 = 7.077f,
                            y2 = 5.991f,
                            x3 = 6.991f,
                            y3 = 6.077f
                        )
                        curveTo(
                            x1 = 6.905f,
                            y1 = 6.162f,
                            x2 = 6.857f,
                            y2 = 6.279f,
                            x3 = 6.857f,
                            y3 = 6.4f
                        )
                        verticalLineTo(y = 15.086f)
                        horizontalLineTo(x = 5.943f)
                        verticalLineTo(y = 8.229f)
                        curveTo(
                            x1 = 5.943f,
                            y1 = 8.107f,
                            x2 = 5.895f,
                            y2 = 7.991f,
                            x3 = 5.809f,
                            y3 = 7.905f
                        )
                        curveTo(
                            x1 = 5.723f,
                            y1 = 7.82f,
                            x2 = 5.607f,
                            y2 = 7.771f,
                            x3 = 5.486f,
                            y3 = 7.771f
                        )
                        horizontalLineTo(x = 2.743f)
                        close()
                        // Right bar's cells, both x 12.343 to 14.171: the lower runs y 8.686 to
                        // 15.086 and the upper y 3.2 to 7.771. The divider between them is 0.915
                        // units (8.686 - 7.771). The lower cell reaches 15.086, so the base is the
                        // bar's bottom wall.
                        moveTo(x = 12.343f, y = 15.086f)
                        horizontalLineTo(x = 14.171f)
                        verticalLineTo(y = 8.686f)
                        horizontalLineTo(x = 12.343f)
                        verticalLineTo(y = 15.086f)
                        close()
                        moveTo(x = 14.171f, y = 7.771f)
                        horizontalLineTo(x = 12.343f)
                        verticalLineTo(y = 3.2f)
                        horizontalLineTo(x = 14.171f)
                        verticalLineTo(y = 7.771f)
                        close()
                        // Middle bar's cells, x 7.771 to 9.6: the lower runs from y 10.514 and the
                        // upper from 6.857 to 9.6, with a divider of 0.914 units.
                        moveTo(x = 7.771f, y = 10.514f)
                        verticalLineTo(y = 15.086f)
                        horizontalLineTo(x = 9.6f)
                        verticalLineTo(y = 10.514f)
                        horizontalLineTo(x = 7.771f)
                        close()
                        moveTo(x = 9.6f, y = 9.6f)
                        horizontalLineTo(x = 7.771f)
                        verticalLineTo(y = 6.857f)
                        horizontalLineTo(x = 9.6f)
                        verticalLineTo(y = 9.6f)
                        close()
                        // Left bar's cells, x 3.2 to 5.029: the lower runs from y 12.343 and the
                        // upper from 8.686 to 11.429, again with a 0.914 divider.
                        moveTo(x = 3.2f, y = 12.343f)
                        verticalLineTo(y = 15.086f)
                        horizontalLineTo(x = 5.029f)
                        verticalLineTo(y = 12.343f)
                        horizontalLineTo(x = 3.2f)
                        close()
                        moveTo(x = 5.029f, y = 11.429f)
                        horizontalLineTo(x = 3.2f)
                        verticalLineTo(y = 8.686f)
                        horizontalLineTo(x = 5.029f)
                        verticalLineTo(y = 11.429f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Closes the group after the path is added, still inside apply and so before
                    // build().
                    clearGroup()
                }.build()
            // Shared with every other IconProvider whose index is 17.
            cachedSettingsIcon = ref
        }
        return ref
    }

    /**
     * Builds the sign-out icon once and caches it in ThemeUtils2.iconCache: a door frame and an
     * arrow, each in its own path.
     */
    private fun logOutIcon(): ImageVector {
        var ref =
            ThemeUtils2.iconCache
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "LogOutRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Door frame as a single subpath: a rounded rectangle, x 7 to 15 and y 1 to
                    // 14, 1 unit thick and open on its left side between y 6 and 9, where the
                    // arrow passes. With one subpath that does not cross itself, EvenOdd fills it
                    // as NonZero would.
                    val builder = PathBuilder().apply {
                        moveTo(x = 9.0f, y = 1.0f)
                        curveTo(
                            x1 = 7.895f,
                            y1 = 1.0f,
                            x2 = 7.0f,
                            y2 = 1.895f,
                            x3 = 7.0f,
                            y3 = 3.0f
                        )
                        verticalLineTo(y = 6.0f)
                        horizontalLineTo(x = 8.0f)
                        verticalLineTo(y = 3.0f)
                        curveTo(
                            x1 = 8.0f,
                            y1 = 2.448f,
                            x2 = 8.448f,
                            y2 = 2.0f,
                            x3 = 9.0f,
                            y3 = 2.0f
                        )
                        horizontalLineTo(x = 13.0f)
                        curveTo(
                            x1 = 13.552f,
                            y1 = 2.0f,
                            x2 = 14.0f,
                            y2 = 2.448f,
                            x3 = 14.0f,
                            y3 = 3.0f
                        )
                        verticalLineTo(y = 12.0f)
                        curveTo(
                            x1 = 14.0f,
                            y1 = 12.552f,
                            x2 = 13.552f,
                            y2 = 13.0f,
                            x3 = 13.0f,
                            y3 = 13.0f
                        )
                        horizontalLineTo(x = 9.0f)
                        curveTo(
                            x1 = 8.448f,
                            y1 = 13.0f,
                            x2 = 8.0f,
                            y2 = 12.552f,
                            x3 = 8.0f,
                            y3 = 12.0f
                        )
                        verticalLineTo(y = 9.0f)
                        horizontalLineTo(x = 7.0f)
                        verticalLineTo(y = 12.0f)
                        curveTo(
                            x1 = 7.0f,
                            y1 = 13.105f,
                            x2 = 7.895f,
                            y2 = 14.0f,
                            x3 = 9.0f,
                            y3 = 14.0f
                        )
                        horizontalLineTo(x = 13.0f)
                        curveTo(
                            x1 = 14.105f,
                            y1 = 14.0f,
                            x2 = 15.0f,
                            y2 = 13.105f,
                            x3 = 15.0f,
                            y3 = 12.0f
                        )
                        verticalLineTo(y = 3.0f)
                        curveTo(
                            x1 = 15.0f,
                            y1 = 1.895f,
                            x2 = 14.105f,
                            y2 = 1.0f,
                            x3 = 13.0f,
                            y3 = 1.0f
                        )
                        horizontalLineTo(x = 9.0f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Arrow: a shaft about 1 unit thick from x 11.5 to the tip (y 7.034 to 8.034
                    // at the right end), with head strokes rising to (5.858, 2.347) and falling to
                    // (5.143, 13.35).
                    val builder2 = PathBuilder().apply {
                        moveTo(x = 11.5f, y = 7.034f)
                        lineTo(x = 1.323f, y = 7.014f)
                        lineTo(x = 5.858f, y = 2.347f)
                        lineTo(x = 5.141f, y = 1.65f)
                        lineTo(x = 0.427f, y = 6.501f)
                        // Rounds the tip. The controls at x -0.142 lie outside the viewport, but
                        // at its midpoint the curve reaches x = 0.125*0.427 + 0.375*(-0.142) +
                        // 0.375*(-0.142) + 0.125*0.425, about 0.0.
                        curveTo(
                            x1 = -0.142f,
                            y1 = 7.071f,
                            x2 = -0.142f,
                            y2 = 7.998f,
                            x3 = 0.425f,
                            y3 = 8.565f
                        )
                        lineTo(x = 5.143f, y = 13.35f)
                        lineTo(x = 5.855f, y = 12.648f)
                        lineTo(x = 1.286f, y = 8.014f)
                        lineTo(x = 11.498f, y = 8.034f)
                        lineTo(x = 11.5f, y = 7.034f)
                        close()
                    }
                    addPath(
                        pathData = builder2.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 18.
            ThemeUtils2.iconCache = ref
        }
        return ref
    }

    /**
     * Builds the horizontal list icon once and caches it in ViewHorizontalListIcon.cachedIcon. It
     * is three rectangles, each in its own path, written with relative nodes.
     */
    private fun viewHorizontalListIcon(): ImageVector {
        var ref =
            ViewHorizontalListIcon.cachedIcon
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "ViewHorizontalListRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // After the absolute MoveTo, each Relative node adds its delta to the current
                    // point. From (1, 6): x + 5 gives (6, 6), y + 4 gives (6, 10), x - 5 gives (1,
                    // 10), and Close returns to (1, 6), a 5 by 4 rectangle.
                    val builder = ArrayList<PathNode>(32)
                    builder.add(
                        PathNode.MoveTo(
                            x = 1.0f,
                            y = 6.0f
                        )
                    )
                    builder.add(
                        PathNode.RelativeHorizontalTo(
                            dx = 5.0f
                        )
                    )
                    builder.add(
                        PathNode.RelativeVerticalTo(
                            dy = 4.0f
                        )
                    )
                    builder.add(
                        PathNode.RelativeHorizontalTo(
                            dx = -5.0f
                        )
                    )
                    builder.add(PathNode.Close)
                    addPath(
                        pathData = builder,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // The same deltas from (7, 6) give x 7 to 12 and y 6 to 10, 1 unit after the
                    // first rectangle.
                    val builder2 = ArrayList<PathNode>(32)
                    builder2.add(
                        PathNode.MoveTo(
                            x = 7.0f,
                            y = 6.0f
                        )
                    )
                    builder2.add(
                        PathNode.RelativeHorizontalTo(
                            dx = 5.0f
                        )
                    )
                    builder2.add(
                        PathNode.RelativeVerticalTo(
                            dy = 4.0f
                        )
                    )
                    builder2.add(
                        PathNode.RelativeHorizontalTo(
                            dx = -5.0f
                        )
                    )
                    builder2.add(PathNode.Close)
                    addPath(
                        pathData = builder2,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Narrower: dx 2 from (13, 6) gives x 13 to 15, so the row ends 1 unit short
                    // of the right edge, matching the 1-unit margin on the left.
                    val builder3 = ArrayList<PathNode>(32)
                    builder3.add(
                        PathNode.MoveTo(
                            x = 13.0f,
                            y = 6.0f
                        )
                    )
                    builder3.add(
                        PathNode.RelativeHorizontalTo(
                            dx = 2.0f
                        )
                    )
                    builder3.add(
                        PathNode.RelativeVerticalTo(
                            dy = 4.0f
                        )
                    )
                    builder3.add(
                        PathNode.RelativeHorizontalTo(
                            dx = -2.0f
                        )
                    )
                    builder3.add(PathNode.Close)
                    addPath(
                        pathData = builder3,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 20.
            ViewHorizontalListIcon.cachedIcon = ref
        }
        return ref
    }

    /**
     * Builds the new window icon once and caches it in MiscUtils.cachedIcon. It is one EvenOdd
     * path: the shared outline of two overlapping windows, then one hollow for each.
     */
    private fun newWindowIcon(): ImageVector {
        var ref =
            MiscUtils.cachedIcon
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "NewWindowRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Combined outline of the back window (x 5 to 15, y 1 to 10) and the front
                    // window (x 1 to 11, y 6 to 15), joined into one silhouette with outer corners
                    // of radius 0.5.
                    val builder = PathBuilder().apply {
                        moveTo(x = 5.0f, y = 6.0f)
                        verticalLineTo(y = 1.0f)
                        horizontalLineTo(x = 15.0f)
                        verticalLineTo(y = 9.5f)
                        curveTo(
                            x1 = 15.0f,
                            y1 = 9.776f,
                            x2 = 14.776f,
                            y2 = 10.0f,
                            x3 = 14.5f,
                            y3 = 10.0f
                        )
                        horizontalLineTo(x = 11.0f)
                        verticalLineTo(y = 14.5f)
                        curveTo(
                            x1 = 11.0f,
                            y1 = 14.776f,
                            x2 = 10.776f,
                            y2 = 15.0f,
                            x3 = 10.5f,
                            y3 = 15.0f
                        )
                        horizontalLineTo(x = 1.5f)
                        curveTo(
                            x1 = 1.224f,
                            y1 = 15.0f,
                            x2 = 1.0f,
                            y2 = 14.776f,
                            x3 = 1.0f,
                            y3 = 14.5f
                        )
                        verticalLineTo(y = 6.0f)
                        horizontalLineTo(x = 5.0f)
                        close()
                        // Back window's hollow, x 6 to 14 and y 3 to 9. The filled band from y 1
                        // to 3 above it forms a 2-unit title bar.
                        moveTo(x = 14.0f, y = 3.0f)
                        horizontalLineTo(x = 6.0f)
                        verticalLineTo(y = 9.0f)
                        horizontalLineTo(x = 14.0f)
                        verticalLineTo(y = 3.0f)
                        close()
                        // Front window's hollow, x 2 to 10 and y 8 to 14, minus its top-right
                        // corner (x 5 to 10, y 8 to 10). That corner keeps the back window's left
                        // wall and bottom edge visible over the front window. The band from y 6 to
                        // 8 is the front window's title bar.
                        moveTo(x = 5.0f, y = 9.5f)
                        curveTo(
                            x1 = 5.0f,
                            y1 = 9.776f,
                            x2 = 5.224f,
                            y2 = 10.0f,
                            x3 = 5.5f,
                            y3 = 10.0f
                        )
                        horizontalLineTo(x = 10.0f)
                        verticalLineTo(y = 14.0f)
                        horizontalLineTo(x = 2.0f)
                        verticalLineTo(y = 8.0f)
                        horizontalLineTo(x = 5.0f)
                        verticalLineTo(y = 9.5f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 22.
            MiscUtils.cachedIcon = ref
        }
        return ref
    }

    /**
     * Builds the fullscreen icon once and caches it in the top-level cachedChecksValue property.
     * It is one EvenOdd path of two corner brackets, each with a diagonal bar toward the centre.
     */
    private fun fullscreenIcon(): ImageVector {
        var ref =
            cachedChecksValue
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "FullscreenRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Top-right bracket: one arm along y 1.5 to 2.5 from x 8, the other along x
                    // 13.5 to 14.5 down to y 8, with the corner rounded at radius 1. A 1-unit
                    // diagonal runs from (12.793, 2.5) toward (8.646, 6.646) and (9.354, 7.354).
                    val builder = PathBuilder().apply {
                        moveTo(x = 12.793f, y = 2.5f)
                        horizontalLineTo(x = 8.0f)
                        verticalLineTo(y = 1.5f)
                        horizontalLineTo(x = 13.5f)
                        curveTo(
                            x1 = 14.052f,
                            y1 = 1.5f,
                            x2 = 14.5f,
                            y2 = 1.948f,
                            x3 = 14.5f,
                            y3 = 2.5f
                        )
                        verticalLineTo(y = 8.0f)
                        horizontalLineTo(x = 13.5f)
                        verticalLineTo(y = 3.207f)
                        lineTo(x = 9.354f, y = 7.354f)
                        lineTo(x = 8.646f, y = 6.646f)
                        lineTo(x = 12.793f, y = 2.5f)
                        close()
                        // Bottom-left bracket, the first turned 180 degrees about (8, 8): (12.793,
                        // 2.5) becomes (3.207, 13.5) and (9.354, 7.354) becomes (6.646, 8.646).
                        // The index 1 icon uses the same relation, but there the brackets sit near
                        // the centre and the diagonals run out to the corners.
                        moveTo(x = 2.5f, y = 8.0f)
                        lineTo(x = 2.5f, y = 12.793f)
                        lineTo(x = 6.646f, y = 8.646f)
                        lineTo(x = 7.354f, y = 9.354f)
                        lineTo(x = 3.207f, y = 13.5f)
                        lineTo(x = 8.0f, y = 13.5f)
                        verticalLineTo(y = 14.5f)
                        lineTo(x = 2.5f, y = 14.5f)
                        curveTo(
                            x1 = 1.948f,
                            y1 = 14.5f,
                            x2 = 1.5f,
                            y2 = 14.052f,
                            x3 = 1.5f,
                            y3 = 13.5f
                        )
                        lineTo(x = 1.5f, y = 8.0f)
                        horizontalLineTo(x = 2.5f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 23.
            cachedChecksValue = ref
        }
        return ref
    }

    /**
     * Builds the channels icon once and caches it in the top-level channelsIconCache property. It
     * is one EvenOdd path filled at fillAlpha 0.8, so it draws at 80 percent of the opacity the
     * other icons use.
     */
    private fun channelsIcon(): ImageVector {
        var ref =
            channelsIconCache
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "ChannelsRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Outer edge of the centre ring: a circle with centre (8, 8.012) and radius 2
                    // (x 6 to 10). The last subpath is the inner edge with radius 1, so EvenOdd
                    // leaves a 1-unit ring.
                    val builder = PathBuilder().apply {
                        moveTo(x = 8.0f, y = 6.029f)
                        curveTo(
                            x1 = 6.896f,
                            y1 = 6.029f,
                            x2 = 6.0f,
                            y2 = 6.917f,
                            x3 = 6.0f,
                            y3 = 8.012f
                        )
                        curveTo(
                            x1 = 6.0f,
                            y1 = 9.107f,
                            x2 = 6.896f,
                            y2 = 9.995f,
                            x3 = 8.0f,
                            y3 = 9.995f
                        )
                        curveTo(
                            x1 = 9.104f,
                            y1 = 9.995f,
                            x2 = 10.0f,
                            y2 = 9.107f,
                            x3 = 10.0f,
                            y3 = 8.012f
                        )
                        curveTo(
                            x1 = 10.0f,
                            y1 = 6.917f,
                            x2 = 9.104f,
                            y2 = 6.029f,
                            x3 = 8.0f,
                            y3 = 6.029f
                        )
                        close()
                        // Right outer arc, from (12.71, 2) round to (12.71, 14). At its midpoint
                        // the curve reaches x = 0.125*12.71 + 0.375*16.361 + 0.375*16.429 +
                        // 0.125*12.913, about 15.5. So although the controls lie past 16, the arc
                        // stays inside the viewport.
                        moveTo(x = 12.71f, y = 2.0f)
                        curveTo(
                            x1 = 16.361f,
                            y1 = 5.093f,
                            x2 = 16.429f,
                            y2 = 10.64f,
                            x3 = 12.913f,
                            y3 = 13.822f
                        )
                        lineTo(x = 12.71f, y = 14.0f)
                        lineTo(x = 12.061f, y = 13.246f)
                        curveTo(
                            x1 = 15.247f,
                            y1 = 10.548f,
                            x2 = 15.312f,
                            y2 = 5.712f,
                            x3 = 12.256f,
                            y3 = 2.925f
                        )
                        lineTo(x = 12.061f, y = 2.754f)
                        lineTo(x = 12.71f, y = 2.0f)
                        close()
                        // Left outer arc, the right one mirrored about x = 8: 12.71 becomes 3.29,
                        // and the controls 16.361 and 16.429 become -0.361 and -0.429, so the arc
                        // reaches about x 0.5.
                        moveTo(x = 3.29f, y = 2.0f)
                        lineTo(x = 3.939f, y = 2.754f)
                        curveTo(
                            x1 = 0.753f,
                            y1 = 5.453f,
                            x2 = 0.688f,
                            y2 = 10.289f,
                            x3 = 3.744f,
                            y3 = 13.075f
                        )
                        lineTo(x = 3.939f, y = 13.246f)
                        lineTo(x = 3.29f, y = 14.0f)
                        curveTo(
                            x1 = -0.361f,
                            y1 = 10.908f,
                            x2 = -0.429f,
                            y2 = 5.361f,
                            x3 = 3.087f,
                            y3 = 2.178f
                        )
                        lineTo(x = 3.29f, y = 2.0f)
                        close()
                        // Right inner arc, from (11.034, 3.628) to (11.034, 12.372). Short
                        // straight segments at each end, such as (11.034, 12.372) to (10.384,
                        // 11.618), with a length of about 0.995, set its thickness.
                        moveTo(x = 11.034f, y = 3.628f)
                        curveTo(
                            x1 = 13.682f,
                            y1 = 5.872f,
                            x2 = 13.742f,
                            y2 = 9.889f,
                            x3 = 11.214f,
                            y3 = 12.213f
                        )
                        lineTo(x = 11.034f, y = 12.372f)
                        lineTo(x = 10.384f, y = 11.618f)
                        curveTo(
                            x1 = 12.566f,
                            y1 = 9.77f,
                            x2 = 12.625f,
                            y2 = 6.467f,
                            x3 = 10.561f,
                            y3 = 4.539f
                        )
                        lineTo(x = 10.384f, y = 4.382f)
                        lineTo(x = 11.034f, y = 3.628f)
                        close()
                        // Left inner arc, the right inner arc mirrored about x = 8, with 11.034
                        // becoming 4.966.
                        moveTo(x = 4.966f, y = 3.628f)
                        lineTo(x = 5.616f, y = 4.382f)
                        curveTo(
                            x1 = 3.434f,
                            y1 = 6.231f,
                            x2 = 3.375f,
                            y2 = 9.534f,
                            x3 = 5.439f,
                            y3 = 11.461f
                        )
                        lineTo(x = 5.616f, y = 11.618f)
                        lineTo(x = 4.966f, y = 12.372f)
                        curveTo(
                            x1 = 2.318f,
                            y1 = 10.129f,
                            x2 = 2.258f,
                            y2 = 6.112f,
                            x3 = 4.786f,
                            y3 = 3.787f
                        )
                        lineTo(x = 4.966f, y = 3.628f)
                        close()
                        // Inner edge of the centre ring, radius 1 around (8, 8.012). It is nested
                        // inside the first subpath, so EvenOdd cuts it out.
                        moveTo(x = 8.0f, y = 7.021f)
                        curveTo(
                            x1 = 8.551f,
                            y1 = 7.021f,
                            x2 = 9.0f,
                            y2 = 7.465f,
                            x3 = 9.0f,
                            y3 = 8.012f
                        )
                        curveTo(
                            x1 = 9.0f,
                            y1 = 8.56f,
                            x2 = 8.551f,
                            y2 = 9.004f,
                            x3 = 8.0f,
                            y3 = 9.004f
                        )
                        curveTo(
                            x1 = 7.449f,
                            y1 = 9.004f,
                            x2 = 7.0f,
                            y2 = 8.56f,
                            x3 = 7.0f,
                            y3 = 8.012f
                        )
                        curveTo(
                            x1 = 7.0f,
                            y1 = 7.465f,
                            x2 = 7.449f,
                            y2 = 7.021f,
                            x3 = 8.0f,
                            y3 = 7.021f
                        )
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 0.8f,
                        strokeAlpha = 0.8f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 24.
            channelsIconCache = ref
        }
        return ref
    }

    /**
     * Builds the share icon once and caches it in ShareIosIcon.cachedIcon: an open box and an
     * arrow, as two separate NonZero paths.
     */
    private fun shareIosIcon(): ImageVector {
        var ref =
            ShareIosIcon.cachedIcon
        if (ref == null) {
            ref =
                ImageVector.Builder(
                    name = "ShareIosRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                ).apply {
                    // Box as one subpath. The outer edge spans x 2.542 to 13.458 and y 6.017 to
                    // 16, the inner edge x 3.537 to 12.463 and y 7.012 to 15.005, so the walls are
                    // about 1 unit thick. The top is open between x 5.465 and 10.483, leaving room
                    // for the arrow shaft.
                    val builder = PathBuilder().apply {
                        moveTo(x = 10.483f, y = 6.017f)
                        verticalLineTo(y = 7.012f)
                        horizontalLineTo(x = 12.463f)
                        verticalLineTo(y = 15.005f)
                        horizontalLineTo(x = 3.537f)
                        verticalLineTo(y = 7.012f)
                        horizontalLineTo(x = 5.465f)
                        verticalLineTo(y = 6.017f)
                        horizontalLineTo(x = 2.542f)
                        verticalLineTo(y = 16.0f)
                        horizontalLineTo(x = 13.458f)
                        verticalLineTo(y = 6.017f)
                        horizontalLineTo(x = 10.483f)
                        close()
                    }
                    addPath(
                        pathData = builder.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                    // Arrow: a shaft from x 7.456 to 8.451, rising from y 10.06 to the head, with
                    // head strokes down to (11.909, 3.235) and (4.068, 3.202). The tip's controls
                    // lie at y -0.141, above the viewport, but its midpoint reaches only about y
                    // 0.0: 0.125*0.427 + 0.375*(-0.141) + 0.375*(-0.14) + 0.125*0.418.
                    val builder2 = PathBuilder().apply {
                        moveTo(x = 7.456f, y = 1.348f)
                        verticalLineTo(y = 10.06f)
                        horizontalLineTo(x = 8.451f)
                        verticalLineTo(y = 1.247f)
                        lineTo(x = 11.213f, y = 3.946f)
                        lineTo(x = 11.909f, y = 3.235f)
                        lineTo(x = 9.036f, y = 0.427f)
                        curveTo(
                            x1 = 8.468f,
                            y1 = -0.141f,
                            x2 = 7.546f,
                            y2 = -0.14f,
                            x3 = 6.988f,
                            y3 = 0.418f
                        )
                        lineTo(x = 4.068f, y = 3.202f)
                        lineTo(x = 4.755f, y = 3.923f)
                        lineTo(x = 7.456f, y = 1.348f)
                        close()
                    }
                    addPath(
                        pathData = builder2.nodes,
                        pathFillType = PathFillType.NonZero,
                        fill = SolidColor(Color.Black),
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f
                    )
                }.build()
            // Shared with every other IconProvider whose index is 27.
            ShareIosIcon.cachedIcon = ref
        }
        return ref
    }

    /**
     * Builds the house icon once and caches it in ColorUtils.vectorImage, with the same
     * local-builder sequence as scaleIcon: addGroup, addPath, clearGroup, build, store, assign.
     */
    private fun houseIcon(): ImageVector {
        var ref =
            ColorUtils.vectorImage
        if (ref == null) {
            val imageVector =
                ImageVector.Builder(
                    name = "HouseRegular",
                    defaultWidth = 16.0f.dp,
                    defaultHeight = 16.0f.dp,
                    viewportWidth = 16.0f,
                    viewportHeight = 16.0f
                )
            // Identity group with an empty clip; it wraps the path without moving, scaling or
            // clipping it.
            imageVector.addGroup(
                name = "",
                rotate = 0.0F,
                pivotX = 0.0F,
                pivotY = 0.0F,
                scaleX = 1.0F,
                scaleY = 1.0F,
                translationX = 0.0F,
                translationY = 0.0F,
                clipPathData = emptyList()
            )
            // Outer outline: walls from x 2.02 to 13.992 down to y 15.015, and eaves reaching
            // (0.559, 8.205) and (15.463, 8.205). The roof peak is rounded by a curve whose
            // midpoint is at y about 0.5 (0.125*0.772 + 0.375*0.412 + 0.375*0.411 + 0.125*0.772).
            // A door gap runs x 7.008 to 9.008, up to y 9.996.
            val builder = PathBuilder().apply {
                moveTo(x = 13.992f, y = 8.14f)
                verticalLineTo(y = 15.015f)
                horizontalLineTo(x = 9.008f)
                verticalLineTo(y = 9.996f)
                horizontalLineTo(x = 7.008f)
                verticalLineTo(y = 15.015f)
                horizontalLineTo(x = 2.02f)
                verticalLineTo(y = 8.15f)
                lineTo(x = 1.27f, y = 8.908f)
                lineTo(x = 0.559f, y = 8.205f)
                lineTo(x = 2.41f, y = 6.333f)
                lineTo(x = 7.398f, y = 0.772f)
                curveTo(
                    x1 = 7.719f,
                    y1 = 0.412f,
                    x2 = 8.281f,
                    y2 = 0.411f,
                    x3 = 8.603f,
                    y3 = 0.772f
                )
                lineTo(x = 13.635f, y = 6.357f)
                lineTo(x = 15.463f, y = 8.205f)
                lineTo(x = 14.752f, y = 8.908f)
                lineTo(x = 13.992f, y = 8.14f)
                close()
                // Inner outline, nested inside the outer one and so cut out by EvenOdd. Its walls
                // sit 1 unit in, at x 3.02 and 12.992, with the roof peak at (8.001, 1.597). The
                // door edges widen to x 6.008 to 10.008 up to y 8.996, giving the door a 1-unit
                // frame.
                moveTo(x = 12.992f, y = 7.137f)
                verticalLineTo(y = 14.015f)
                horizontalLineTo(x = 10.008f)
                verticalLineTo(y = 8.996f)
                horizontalLineTo(x = 6.008f)
                verticalLineTo(y = 14.015f)
                horizontalLineTo(x = 3.02f)
                verticalLineTo(y = 7.152f)
                lineTo(x = 8.001f, y = 1.597f)
                lineTo(x = 12.992f, y = 7.137f)
                close()
            }
            imageVector.addPath(
                pathData = builder.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            )
            // Ends the group once the path is inside it; the vector is then built, stored in
            // ColorUtils.vectorImage and assigned to ref for the return below.
            imageVector.clearGroup()
            val build = imageVector.build()
            ColorUtils.vectorImage = build
            ref = build
        }
        return ref
    }
}
