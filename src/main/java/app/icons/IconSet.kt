/*
 * Maps the index fixed at construction to one vector icon, and get is the only entry point.
 * Twenty-seven of the thirty branches, the else branch included, follow one pattern. Each reads a
 * nullable static field on some other type, and only while that field is null does it run
 * ImageVector.Builder with a 16.dp default size over a 16 by 16 viewport, add filled paths, call
 * build and write the result back to the field. The other three branches, indexes 13, 22 and 26,
 * cast the constructor's receiver to IconStyleLight and return what a helper yields for it. The
 * cache fields live on other types, so any other code that assigns one of them changes what the
 * matching index returns here.
 */
package app.icons

import app.ui3.AngleUpIcon
import app.ui3.AndroidCompat
import app.ui3.AppleIcon
import app.ui3.BookmarkIcon
import app.ui3.ComposableHelpers
import app.ui3.ComposeHelpers2
import app.ui3.ComposeUtils
import app.ui3.CompatUtils
import app.ui3.ConfigUtils
import app.ui3.Coercions
import app.ui3.KnifeForkIcon
import app.ui3.LinkExternalIcon
import app.ui3.MenuIcon
import app.ui3.MinusIcon
import app.ui3.MoonIcon
import app.ui3.NavigationUtils
import app.ui3.ObjectsIcon
import app.ui3.OnboardingIcon
import app.ui3.PlayerControl
import app.ui3.PlusIcon
import app.ui3.ScreenOrientationIcon
import app.ui3.SearchUiHelpers
import app.ui3.SpokenSubtitlesIcon
import app.ui3.SwitchIcon
import app.ui3.TabletIcon
import app.ui3.ThemeUtils
import app.ui3.TopicScreens
import app.ui3.WorkerSupport
import app.ui3.getPauseIcon
import app.ui3.iconFromReceiver
import F0.SolidColor
import F0.u_2
import L0.ImageVector
import L0.path
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.p_2

/**
 * Bound property reference whose [get] returns the icon selected by [index].
 * Each icon is built once and then served from its cache field.
 */
class IconSet(
    flags: Int,
    val index: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : p_2(receiver, owner, name, signature, flags) {
    /**
     * The return type is Any so that the building branches, which yield the result of build(), and
     * the three delegating branches share one signature. Any index outside 0 through 28 falls to
     * the else branch, negative values included; for example, index 29 or -1 returns the icon held
     * in CompatUtils.iconRef. After the first build for an index, each later call returns the
     * stored instance, so callers must not expect a fresh object per call.
     */
    override fun get(): Any = when (index) {
        // Index 0 reads NavigationUtils._logger first. The builder below runs only while that
        // field is null, and the trailing also stores the built vector so later calls with index 0
        // skip construction. The default size equals the viewport, so one viewport unit draws as
        // one dp at that size.
        0 -> NavigationUtils._logger ?: ImageVector.Builder(
            name = "HeartRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // Every path call in this method passes the same fill, a null stroke and the same
            // stroke width, cap and miter values. Only pathFillType varies: it is 0 here and 1 on
            // several later paths.
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The first subpath is the outer contour. It starts at the bottom point (8.004,
                // 14.363), runs up the left side out to x 0.505 and dips at the top centre near
                // (8.03, 4.317). It then returns down the right side, which reaches x 15.494.
                moveTo(8.004f, 14.363f)
                curveTo(7.75f, 14.363f, 7.497f, 14.267f, 7.304f, 14.075f)
                lineTo(1.621f, 8.403f)
                curveTo(0.846f, 7.628f, 0.45f, 6.552f, 0.505f, 5.373f)
                curveTo(0.56f, 4.193f, 1.068f, 3.096f, 1.863f, 2.437f)
                curveTo(3.281f, 1.264f, 5.449f, 1.4f, 6.796f, 2.747f)
                curveTo(7.396f, 3.346f, 7.785f, 3.897f, 8.03f, 4.317f)
                curveTo(8.264f, 3.906f, 8.621f, 3.363f, 9.136f, 2.77f)
                curveTo(10.318f, 1.41f, 12.699f, 1.248f, 14.133f, 2.429f)
                curveTo(14.929f, 3.087f, 15.438f, 4.184f, 15.494f, 5.363f)
                curveTo(15.551f, 6.542f, 15.156f, 7.619f, 14.382f, 8.395f)
                lineTo(8.705f, 14.073f)
                curveTo(8.512f, 14.267f, 8.258f, 14.363f, 8.004f, 14.363f)
                close()

                // The second subpath traces an inner contour inside the first, with its bottom
                // point at (8.011, 13.365). Against the outer bottom at 14.363 that gives a band
                // 14.363 - 13.365 = 0.998, about 1 unit thick. Both contours share this path, so
                // how the region between them renders follows from this path's pathFillType value.
                moveTo(4.117f, 2.648f)
                curveTo(3.532f, 2.648f, 2.956f, 2.832f, 2.501f, 3.208f)
                curveTo(1.928f, 3.683f, 1.546f, 4.53f, 1.504f, 5.42f)
                curveTo(1.462f, 6.313f, 1.754f, 7.121f, 2.328f, 7.695f)
                lineTo(8.011f, 13.365f)
                lineTo(13.676f, 7.688f)
                curveTo(14.248f, 7.115f, 14.539f, 6.306f, 14.496f, 5.412f)
                curveTo(14.454f, 4.522f, 14.07f, 3.675f, 13.497f, 3.201f)
                curveTo(12.494f, 2.374f, 10.709f, 2.486f, 9.89f, 3.426f)
                curveTo(8.937f, 4.525f, 8.595f, 5.426f, 8.591f, 5.435f)
                // At the top of the inner contour the notch spans x 7.553 to 8.47 near y 5.76.
                // That is 5.76 - 4.317 = 1.443 units below the outer dip, so the band is thicker
                // there than along the sides.
                lineTo(8.47f, 5.76f)
                lineTo(7.553f, 5.762f)
                lineTo(7.447f, 5.403f)
                curveTo(7.445f, 5.398f, 7.167f, 4.532f, 6.09f, 3.455f)
                curveTo(5.557f, 2.922f, 4.83f, 2.648f, 4.117f, 2.648f)
                close()
            }
        }.build().also { NavigationUtils._logger = it }

        // Index 1 reads and fills ScreenOrientationIcon._cachedIcon. It draws three separate path
        // calls, each a single closed contour, so no shape here has a second subpath.
        1 -> ScreenOrientationIcon._cachedIcon ?: ImageVector.Builder(
            name = "ScreenOrientationRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // This shape is a bracket 1 unit thick on x 8 to 15 and y 8 to 15. After the
                // rounded corners at (15, 14.5) and (14.5, 8), the outline steps in to x 14 and y
                // 9 to 14 and returns to x 8, which leaves the left side open.
                moveTo(8.0f, 15.0f)
                lineTo(14.5f, 15.0f)
                curveTo(14.776f, 15.0f, 15.0f, 14.776f, 15.0f, 14.5f)
                verticalLineTo(8.5f)
                curveTo(15.0f, 8.224f, 14.776f, 8.0f, 14.5f, 8.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(9.0f)
                lineTo(14.0f, 9.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(15.0f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // A solid rectangle 6 units wide and 12 tall, covering x 0.5 to 6.5 and y 2.5 to
                // 14.5. The lineTo back to (0.5, 2.5) repeats the start point just before close().
                moveTo(0.5f, 2.5f)
                lineTo(6.5f, 2.5f)
                verticalLineTo(14.5f)
                horizontalLineTo(0.5f)
                lineTo(0.5f, 2.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // An L whose horizontal arm covers y 5.5 to 6.5 from x 9 and whose vertical arm
                // covers x 12.5 to 13.5 from y 2, joined by a rounded corner near (13.5, 6.5). A
                // diagonal bar runs from that corner to between (9.354, 1.646) and (8.646, 2.354).
                // Its two edges are offset by 0.708 in both x and y, so the bar is about 1 unit
                // wide.
                moveTo(12.5f, 4.793f)
                lineTo(9.354f, 1.646f)
                lineTo(8.646f, 2.354f)
                lineTo(11.793f, 5.5f)
                horizontalLineTo(9.0f)
                lineTo(9.0f, 6.5f)
                horizontalLineTo(12.5f)
                curveTo(13.052f, 6.5f, 13.5f, 6.052f, 13.5f, 5.5f)
                verticalLineTo(2.0f)
                lineTo(12.5f, 2.0f)
                lineTo(12.5f, 4.793f)
                close()
            }
        }.build().also { ScreenOrientationIcon._cachedIcon = it }

        // Index 2 reads and fills MoonIcon._cachedIcon and draws one path with pathFillType 1
        // holding two closed subpaths.
        2 -> MoonIcon._cachedIcon ?: ImageVector.Builder(
            name = "MoonRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The first subpath is a narrow crescent through points such as (3.789, 12.404),
                // (7.009, 13.444) and (10.389, 3.605). Its widest point at (12.509, 7.944) lies 1
                // unit inside the second subpath's matching point at (13.509, 7.944).
                moveTo(3.789f, 12.404f)
                curveTo(4.694f, 13.059f, 5.806f, 13.444f, 7.009f, 13.444f)
                curveTo(10.046f, 13.444f, 12.509f, 10.981f, 12.509f, 7.944f)
                curveTo(12.509f, 6.182f, 11.68f, 4.612f, 10.389f, 3.605f)
                curveTo(10.468f, 4.04f, 10.509f, 4.487f, 10.509f, 4.944f)
                curveTo(10.509f, 8.822f, 7.564f, 12.013f, 3.789f, 12.404f)
                close()
                // The second subpath is the outer outline. It reaches y 14.444 at the bottom and
                // passes near (9.739, 2.043) at the top. It overlaps the first subpath, so which
                // of the overlapping regions appear filled depends on this path's fill-type value.
                moveTo(9.509f, 4.944f)
                curveTo(9.509f, 8.534f, 6.598f, 11.444f, 3.009f, 11.444f)
                curveTo(2.869f, 11.444f, 2.73f, 11.439f, 2.593f, 11.431f)
                curveTo(2.149f, 11.403f, 1.818f, 11.882f, 2.111f, 12.217f)
                curveTo(3.302f, 13.582f, 5.055f, 14.444f, 7.009f, 14.444f)
                curveTo(10.599f, 14.444f, 13.509f, 11.534f, 13.509f, 7.944f)
                curveTo(13.509f, 5.329f, 11.965f, 3.075f, 9.739f, 2.043f)
                curveTo(9.336f, 1.856f, 8.969f, 2.309f, 9.121f, 2.727f)
                curveTo(9.372f, 3.419f, 9.509f, 4.165f, 9.509f, 4.944f)
                close()
            }
        }.build().also { MoonIcon._cachedIcon = it }

        // Index 3 reads and fills KnifeForkIcon._cachedIcon. Two paths build the left figure and a
        // third builds the right one.
        3 -> KnifeForkIcon._cachedIcon ?: ImageVector.Builder(
            name = "KnifeForkRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The outline has two prongs 1 unit wide, at x 3 to 4 and x 7 to 8, rising to y
                // 2.538. Below y 8.519 a handle spans x 4 to 7 down to y 14.5, with rounded
                // corners at the bottom. A slot at x 5 to 6, from y 7.522 to 13.503, splits the
                // handle into two 1-unit strips.
                moveTo(7.0f, 7.522f)
                horizontalLineTo(6.0f)
                verticalLineTo(13.503f)
                horizontalLineTo(5.0f)
                verticalLineTo(7.522f)
                horizontalLineTo(4.0f)
                verticalLineTo(2.538f)
                horizontalLineTo(3.0f)
                verticalLineTo(7.522f)
                curveTo(3.0f, 8.146f, 3.508f, 8.519f, 4.0f, 8.519f)
                verticalLineTo(13.503f)
                curveTo(4.0f, 14.053f, 4.449f, 14.5f, 5.0f, 14.5f)
                horizontalLineTo(6.0f)
                curveTo(6.551f, 14.5f, 7.0f, 14.053f, 7.0f, 13.503f)
                verticalLineTo(8.519f)
                horizontalLineTo(8.0f)
                verticalLineTo(2.538f)
                horizontalLineTo(7.0f)
                verticalLineTo(7.522f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The middle prong is its own rectangle, x 5 to 6 and y 2.538 to 6.525. Its bottom
                // sits 7.522 - 6.525 = 0.997 above the top of the slot in the previous path, so
                // the two never touch.
                moveTo(6.0f, 2.538f)
                horizontalLineTo(5.0f)
                verticalLineTo(6.525f)
                horizontalLineTo(6.0f)
                verticalLineTo(2.538f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The right figure's outer contour spans x 9 to 13 and y 1.5 to 14.5. Its rounded
                // top is built from four cubic curves that meet at (11.0, 1.5).
                moveTo(12.999f, 3.066f)
                curveTo(13.002f, 3.009f, 13.02f, 2.5f, 12.61f, 2.065f)
                curveTo(12.256f, 1.69f, 11.714f, 1.5f, 11.0f, 1.5f)
                curveTo(10.286f, 1.5f, 9.744f, 1.69f, 9.39f, 2.065f)
                curveTo(8.979f, 2.5f, 8.997f, 3.009f, 9.0f, 3.036f)
                verticalLineTo(9.516f)
                curveTo(9.0f, 10.14f, 9.508f, 10.513f, 10.0f, 10.513f)
                verticalLineTo(13.504f)
                curveTo(10.0f, 14.053f, 10.449f, 14.5f, 11.0f, 14.5f)
                horizontalLineTo(12.0f)
                curveTo(12.551f, 14.5f, 13.0f, 14.053f, 13.0f, 13.503f)
                lineTo(12.999f, 3.066f)
                close()
                // The inner contour is about 1 unit in from the right and bottom, for example x
                // 11.999 against 13 and y 13.503 against 14.5. On the left it steps from x 9.999
                // to 10.999 at y 9.516. The pathFillType of 0 and the direction of each contour
                // together decide whether this inner region is left unfilled.
                moveTo(11.999f, 13.503f)
                horizontalLineTo(10.999f)
                verticalLineTo(9.516f)
                horizontalLineTo(9.999f)
                lineTo(9.998f, 3.006f)
                curveTo(9.998f, 3.005f, 10.006f, 2.866f, 10.117f, 2.748f)
                curveTo(10.272f, 2.583f, 10.577f, 2.497f, 10.999f, 2.497f)
                curveTo(11.736f, 2.497f, 11.999f, 2.768f, 11.999f, 3.036f)
                verticalLineTo(13.503f)
                close()
            }
        }.build().also { KnifeForkIcon._cachedIcon = it }

        // Index 4 reads and fills TopicScreens._sharedCache and draws a single closed contour with
        // no second subpath.
        4 -> TopicScreens._sharedCache ?: ImageVector.Builder(
            name = "TiktokRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The stem runs x 8.119 to 10.119 from y 1.929. The round part is centred on
                // (6.643, 10.595), with outer radius 10.119 - 6.643 = 3.476 and inner radius 8.119
                // - 6.643 = 1.476, so the ring is 2 units thick. The inner loop belongs to the
                // same contour and is entered through the vertical step from y 7.119 to 9.119.
                moveTo(10.119f, 5.52f)
                lineTo(10.119f, 10.595f)
                curveTo(10.119f, 12.515f, 8.563f, 14.071f, 6.643f, 14.071f)
                curveTo(4.723f, 14.071f, 3.167f, 12.515f, 3.167f, 10.595f)
                curveTo(3.167f, 8.675f, 4.723f, 7.119f, 6.643f, 7.119f)
                verticalLineTo(9.119f)
                curveTo(5.827f, 9.119f, 5.167f, 9.779f, 5.167f, 10.595f)
                curveTo(5.167f, 11.411f, 5.827f, 12.071f, 6.643f, 12.071f)
                curveTo(7.459f, 12.071f, 8.119f, 11.411f, 8.119f, 10.595f)
                verticalLineTo(1.929f)
                horizontalLineTo(10.119f)
                // From the top of the stem at (10.119, 1.929) the outline curves out to (12.833,
                // 4.643). It drops 2 units to (12.833, 6.643) and curves back to meet the stem at
                // (10.119, 5.52).
                curveTo(10.119f, 2.539f, 10.505f, 3.216f, 11.169f, 3.794f)
                curveTo(11.487f, 4.072f, 11.834f, 4.293f, 12.153f, 4.442f)
                curveTo(12.487f, 4.598f, 12.724f, 4.643f, 12.833f, 4.643f)
                verticalLineTo(6.643f)
                curveTo(12.324f, 6.643f, 11.787f, 6.478f, 11.308f, 6.255f)
                curveTo(10.908f, 6.068f, 10.501f, 5.819f, 10.119f, 5.52f)
                close()
            }
        }.build().also { TopicScreens._sharedCache = it }

        // Index 5 reads and fills MinusIcon._cachedIcon. Its one rectangle spans x 3 to 13 and y
        // 7.5 to 8.5, 10 units wide and 1 tall, centred on the viewport's middle line at y 8.
        5 -> MinusIcon._cachedIcon ?: ImageVector.Builder(
            name = "MinusRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(13.0f, 7.5f)
                horizontalLineTo(3.0f)
                verticalLineTo(8.5f)
                horizontalLineTo(13.0f)
                verticalLineTo(7.5f)
                close()
            }
        }.build().also { MinusIcon._cachedIcon = it }

        // Index 6 reads and fills ThemeUtils._helper and stacks three paths: an outlined triangle,
        // a vertical bar and a round dot.
        6 -> ThemeUtils._helper ?: ImageVector.Builder(
            name = "WarningRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The first subpath is the inner triangle, with apex (8, 3.089) and base y 13.5
                // running from x 2.323 to 13.677. The second is the outer triangle, whose base
                // lies on y 14.5 from x 1.481 to 14.519 and whose corners are rounded. Both sit in
                // one path with pathFillType 1, so the area between them is settled by that fill
                // type rather than by separate paths.
                moveTo(8.0f, 3.089f)
                lineTo(2.323f, 13.5f)
                horizontalLineTo(13.677f)
                lineTo(8.0f, 3.089f)
                close()
                moveTo(8.439f, 1.805f)
                curveTo(8.25f, 1.458f, 7.751f, 1.458f, 7.561f, 1.805f)
                lineTo(1.042f, 13.761f)
                curveTo(0.86f, 14.094f, 1.101f, 14.5f, 1.481f, 14.5f)
                horizontalLineTo(14.519f)
                curveTo(14.899f, 14.5f, 15.14f, 14.094f, 14.958f, 13.761f)
                lineTo(8.439f, 1.805f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The bar is 1 wide and 3.3 tall, covering x 7.5 to 8.5 and y 6.6 to 9.9, and it
                // sits wholly inside the inner triangle.
                moveTo(7.5f, 9.9f)
                verticalLineTo(6.6f)
                horizontalLineTo(8.5f)
                verticalLineTo(9.9f)
                horizontalLineTo(7.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // Four cubic curves through (8.7, 11.4), (8.0, 12.1), (7.3, 11.4) and (8.0, 10.7)
                // approximate a circle of radius 0.7 centred at (8, 11.4). Its top at y 10.7
                // leaves a 0.8 gap below the bar's bottom at y 9.9.
                moveTo(8.7f, 11.4f)
                curveTo(8.7f, 11.787f, 8.387f, 12.1f, 8.0f, 12.1f)
                curveTo(7.613f, 12.1f, 7.3f, 11.787f, 7.3f, 11.4f)
                curveTo(7.3f, 11.013f, 7.613f, 10.7f, 8.0f, 10.7f)
                curveTo(8.387f, 10.7f, 8.7f, 11.013f, 8.7f, 11.4f)
                close()
            }
        }.build().also { ThemeUtils._helper = it }

        // Index 7 reads and fills PlayerControl._logger. The trailing comma after viewportHeight
        // is allowed by Kotlin and has no effect.
        7 -> PlayerControl._logger ?: ImageVector.Builder(
            name = "HistoryRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The bar runs x 7.5 to 8.5 from y 3.5 down to about y 8. A diagonal then leads to
                // (11.354, 10.646), and its edges are offset by 0.708 in x and y, so it is about 1
                // unit wide.
                moveTo(7.5f, 3.5f)
                horizontalLineTo(8.5f)
                verticalLineTo(7.793f)
                lineTo(11.354f, 10.646f)
                lineTo(10.646f, 11.354f)
                lineTo(7.5f, 8.207f)
                verticalLineTo(3.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // A small arrowhead with corners (2.35, 1.0), (1.67, 4.846) and (5.575, 4.821)
                // joins a band around the centre (8, 8). The band's inner edge has radius 14 - 8 =
                // 6 and its outer edge 15 - 8 = 7, so it is 1 unit wide. The band ends between
                // (3.17, 11.561) and (2.401, 12.202), so the circle stays open on the left up to
                // the arrowhead.
                moveTo(3.637f, 2.525f)
                lineTo(2.35f, 1.0f)
                lineTo(1.67f, 4.846f)
                lineTo(5.575f, 4.821f)
                lineTo(4.283f, 3.29f)
                curveTo(5.305f, 2.482f, 6.596f, 2.0f, 8.0f, 2.0f)
                curveTo(11.314f, 2.0f, 14.0f, 4.686f, 14.0f, 8.0f)
                curveTo(14.0f, 11.314f, 11.314f, 14.0f, 8.0f, 14.0f)
                curveTo(6.019f, 14.0f, 4.263f, 13.04f, 3.17f, 11.561f)
                lineTo(2.401f, 12.202f)
                curveTo(3.678f, 13.901f, 5.711f, 15.0f, 8.0f, 15.0f)
                curveTo(11.866f, 15.0f, 15.0f, 11.866f, 15.0f, 8.0f)
                curveTo(15.0f, 4.134f, 11.866f, 1.0f, 8.0f, 1.0f)
                curveTo(6.35f, 1.0f, 4.834f, 1.571f, 3.637f, 2.525f)
                close()
            }
        }.build().also { PlayerControl._logger = it }

        // Index 8 reads and fills WorkerSupport._defaultFactory. It puts four subpaths into one
        // path with pathFillType 0: an outer and an inner contour for the lower shape, then an
        // outer and an inner contour for the round upper shape.
        8 -> WorkerSupport._defaultFactory ?: ImageVector.Builder(
            name = "AvatarRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The lower outer contour spans x 2 to 14 and y 8.875 to 15. The curveTo with
                // control points (3, 15) and (13, 15) keeps every point on y 15, so it draws a
                // straight bottom edge.
                moveTo(10.384f, 8.875f)
                curveTo(9.607f, 8.875f, 9.259f, 9.313f, 8.0f, 9.313f)
                curveTo(6.714f, 9.313f, 6.366f, 8.875f, 5.589f, 8.875f)
                curveTo(3.607f, 8.875f, 2.0f, 10.543f, 2.0f, 12.566f)
                verticalLineTo(15.0f)
                curveTo(3.0f, 15.0f, 13.0f, 15.0f, 14.0f, 15.0f)
                verticalLineTo(12.566f)
                curveTo(14.0f, 10.543f, 12.366f, 8.875f, 10.384f, 8.875f)
                close()
                // The inner lower contour sits 0.857 in from each side, at x 2.857 and 13.143, and
                // 0.875 up from the bottom, at y 14.125.
                moveTo(13.143f, 14.125f)
                curveTo(12.612f, 14.125f, 3.387f, 14.125f, 2.857f, 14.125f)
                verticalLineTo(12.566f)
                curveTo(2.857f, 11.008f, 4.063f, 9.75f, 5.589f, 9.75f)
                curveTo(6.125f, 9.75f, 6.634f, 10.188f, 8.0f, 10.188f)
                curveTo(9.339f, 10.188f, 9.875f, 9.75f, 10.384f, 9.75f)
                curveTo(11.911f, 9.75f, 13.143f, 11.008f, 13.143f, 12.566f)
                verticalLineTo(14.125f)
                close()
                // The upper outer contour spans y 1 to 8 and x 4.571 to 11.429, about 6.86 wide
                // and 7 tall. The inner contour that follows spans y 1.875 to 7.125, leaving a
                // band 0.875 thick at the top and at the bottom.
                moveTo(8.0f, 8.0f)
                curveTo(9.875f, 8.0f, 11.429f, 6.441f, 11.429f, 4.5f)
                curveTo(11.429f, 2.586f, 9.875f, 1.0f, 8.0f, 1.0f)
                curveTo(6.098f, 1.0f, 4.571f, 2.586f, 4.571f, 4.5f)
                curveTo(4.571f, 6.441f, 6.098f, 8.0f, 8.0f, 8.0f)
                close()
                moveTo(8.0f, 1.875f)
                curveTo(9.393f, 1.875f, 10.571f, 3.078f, 10.571f, 4.5f)
                curveTo(10.571f, 5.949f, 9.393f, 7.125f, 8.0f, 7.125f)
                curveTo(6.58f, 7.125f, 5.429f, 5.949f, 5.429f, 4.5f)
                curveTo(5.429f, 3.078f, 6.58f, 1.875f, 8.0f, 1.875f)
                close()
            }
        }.build().also { WorkerSupport._defaultFactory = it }

        // Index 9 reads and fills AngleUpIcon._cachedIcon. A single closed contour draws a chevron
        // whose peak is near (8, 4.7).
        9 -> AngleUpIcon._cachedIcon ?: ImageVector.Builder(
            name = "AngleUpRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // Each arm is the strip between two parallel diagonals offset by (0.708, 0.708),
                // for example (14.354, 10.646) and (13.646, 11.354), which makes the arms about 1
                // unit thick. The closing curve, with control points (7.683, 4.609) and (8.317,
                // 4.609), rounds the peak.
                moveTo(8.707f, 5.0f)
                lineTo(14.354f, 10.646f)
                lineTo(13.646f, 11.354f)
                lineTo(8.0f, 5.707f)
                lineTo(2.354f, 11.354f)
                lineTo(1.646f, 10.646f)
                lineTo(7.293f, 5.0f)
                curveTo(7.683f, 4.609f, 8.317f, 4.609f, 8.707f, 5.0f)
                close()
            }
        }.build().also { AngleUpIcon._cachedIcon = it }

        // Index 10 reads and fills SpokenSubtitlesIcon._cachedIcon. It places six closed subpaths
        // in one path with pathFillType 1.
        10 -> SpokenSubtitlesIcon._cachedIcon ?: ImageVector.Builder(
            name = "SpokenSubtitlesRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The first two subpaths are bars 1 unit tall. One covers y 14 to 15 across x 2 to
                // 10 and the other y 11.5 to 12.5 across x 2 to 14, so the lower bar is 4 units
                // shorter.
                moveTo(10.0f, 14.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(10.0f)
                close()
                moveTo(14.0f, 11.5f)
                verticalLineTo(12.5f)
                horizontalLineTo(2.0f)
                verticalLineTo(11.5f)
                horizontalLineTo(14.0f)
                close()
                // Two arcs open to the left. The larger runs from (11.5, 1.1) to (11.5, 10.1) and
                // reaches out to x 14; the smaller runs from (9.9, 3.4) to (9.9, 7.8) and reaches
                // x 11.1.
                moveTo(11.5f, 1.1f)
                curveTo(13.1f, 2.0f, 14.0f, 3.8f, 14.0f, 5.6f)
                curveTo(14.0f, 7.5f, 13.1f, 9.2f, 11.5f, 10.1f)
                lineTo(11.0f, 9.2f)
                curveTo(12.2f, 8.5f, 13.0f, 7.1f, 13.0f, 5.6f)
                curveTo(13.0f, 4.1f, 12.2f, 2.7f, 10.9f, 1.9f)
                lineTo(11.5f, 1.1f)
                close()
                moveTo(9.9f, 3.4f)
                curveTo(10.7f, 3.9f, 11.1f, 4.7f, 11.1f, 5.6f)
                curveTo(11.1f, 6.5f, 10.6f, 7.3f, 9.9f, 7.8f)
                lineTo(9.4f, 7.0f)
                curveTo(9.9f, 6.7f, 10.2f, 6.2f, 10.2f, 5.7f)
                curveTo(10.2f, 5.2f, 9.9f, 4.6f, 9.4f, 4.4f)
                lineTo(9.9f, 3.4f)
                close()
                // The last two subpaths are an outer outline spanning x 2 to 8.5 and y 1 to 10.2,
                // and an inner one spanning x 3 to 7.4 and y 2.9 to 8.3. The inner lies entirely
                // inside the outer, so this path's fill type decides whether it shows as a hole.
                moveTo(8.4f, 1.0f)
                lineTo(4.9f, 3.5f)
                horizontalLineTo(3.3f)
                curveTo(2.6f, 3.5f, 2.0f, 4.1f, 2.0f, 4.8f)
                verticalLineTo(6.4f)
                curveTo(2.0f, 7.1f, 2.6f, 7.7f, 3.3f, 7.7f)
                horizontalLineTo(4.9f)
                lineTo(8.5f, 10.2f)
                verticalLineTo(1.0f)
                horizontalLineTo(8.4f)
                close()
                moveTo(7.4f, 2.9f)
                verticalLineTo(8.3f)
                lineTo(5.4f, 6.9f)
                lineTo(5.2f, 6.7f)
                horizontalLineTo(4.9f)
                horizontalLineTo(3.3f)
                curveTo(3.1f, 6.7f, 3.0f, 6.6f, 3.0f, 6.4f)
                verticalLineTo(4.8f)
                curveTo(3.0f, 4.7f, 3.1f, 4.5f, 3.3f, 4.5f)
                horizontalLineTo(4.9f)
                horizontalLineTo(5.2f)
                lineTo(5.5f, 4.3f)
                lineTo(7.4f, 2.9f)
                close()
            }
        }.build().also { SpokenSubtitlesIcon._cachedIcon = it }

        // Index 11 reads and fills its own _cachedIcon field and draws two subpaths in one path. A
        // large body spans x 2 to about 13.4 and y about 3.4 to 14, and a smaller shape above it
        // reaches y 0, the top edge of the viewport.
        11 -> AppleIcon._cachedIcon ?: ImageVector.Builder(
            name = "AppleRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // Between (13.014, 4.773) and (13.377, 10.271), the right side curves inward to x
                // 11.502. That gives the body's right edge an indentation about 13.014 - 11.502 =
                // 1.512 deep.
                moveTo(13.014f, 4.773f)
                curveTo(12.933f, 4.836f, 11.502f, 5.644f, 11.502f, 7.44f)
                curveTo(11.502f, 9.518f, 13.323f, 10.253f, 13.377f, 10.271f)
                curveTo(13.369f, 10.316f, 13.088f, 11.278f, 12.417f, 12.258f)
                curveTo(11.819f, 13.121f, 11.194f, 13.982f, 10.244f, 13.982f)
                curveTo(9.294f, 13.982f, 9.049f, 13.429f, 7.952f, 13.429f)
                curveTo(6.883f, 13.429f, 6.503f, 14.0f, 5.634f, 14.0f)
                curveTo(4.764f, 14.0f, 4.158f, 13.202f, 3.46f, 12.222f)
                curveTo(2.653f, 11.071f, 2.0f, 9.283f, 2.0f, 7.586f)
                curveTo(2.0f, 4.864f, 3.767f, 3.421f, 5.505f, 3.421f)
                curveTo(6.429f, 3.421f, 7.199f, 4.028f, 7.779f, 4.028f)
                curveTo(8.331f, 4.028f, 9.192f, 3.384f, 10.243f, 3.384f)
                curveTo(10.641f, 3.384f, 12.072f, 3.421f, 13.014f, 4.773f)
                close()
                // The small shape touches y 0 at (10.459, 0.0). Its lowest point is about (7.85,
                // 3.23), above the body's top at (7.779, 4.028), so the two subpaths never meet.
                moveTo(9.744f, 2.232f)
                curveTo(10.179f, 1.715f, 10.486f, 0.998f, 10.486f, 0.281f)
                curveTo(10.486f, 0.182f, 10.478f, 0.081f, 10.459f, 0.0f)
                curveTo(9.752f, 0.027f, 8.911f, 0.472f, 8.404f, 1.061f)
                curveTo(8.005f, 1.515f, 7.634f, 2.232f, 7.634f, 2.958f)
                curveTo(7.634f, 3.068f, 7.652f, 3.177f, 7.66f, 3.212f)
                curveTo(7.705f, 3.22f, 7.778f, 3.23f, 7.85f, 3.23f)
                curveTo(8.485f, 3.23f, 9.283f, 2.804f, 9.744f, 2.232f)
                close()
            }
        }.build().also { AppleIcon._cachedIcon = it }

        // Index 12 reads and fills MenuIcon._cachedIcon and draws three separate rectangles, each
        // spanning x 2 to 14 and 1 unit tall, with tops at y 3.5, 7.5 and 11.5. The tops are 4
        // units apart, which leaves 3-unit gaps between the bars.
        12 -> MenuIcon._cachedIcon ?: ImageVector.Builder(
            name = "MenuRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(14.0f, 3.5f)
                horizontalLineTo(2.0f)
                verticalLineTo(4.5f)
                horizontalLineTo(14.0f)
                verticalLineTo(3.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(14.0f, 7.5f)
                horizontalLineTo(2.0f)
                verticalLineTo(8.5f)
                horizontalLineTo(14.0f)
                verticalLineTo(7.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(14.0f, 11.5f)
                horizontalLineTo(2.0f)
                verticalLineTo(12.5f)
                horizontalLineTo(14.0f)
                verticalLineTo(11.5f)
                close()
            }
        }.build().also { MenuIcon._cachedIcon = it }

        // Index 13 neither builds nor caches anything here. It casts receiver to IconStyleLight,
        // which throws if receiver is null or of another type, and returns what
        // ComposeHelpers2.getForward15Icon yields for it.
        13 -> ComposeHelpers2.getForward15Icon(receiver as IconStyleLight)
        // Index 14 reads and fills Coercions._holder and draws two T shapes as separate paths.
        14 -> Coercions._holder ?: ImageVector.Builder(
            name = "TextSizeRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The larger T has a bar at x 5 to 14 on y 2 to 3 and a stem at x 9 to 10 that
                // reaches y 14, so it is 9 wide and 12 tall.
                moveTo(5.0f, 2.0f)
                verticalLineTo(3.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(10.0f)
                verticalLineTo(3.0f)
                horizontalLineTo(14.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(5.0f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The smaller T has a bar at x 2 to 7 on y 8 to 9 and a stem at x 4.003 to 5.055
                // that reaches y 14, so it is 5 wide and 6 tall. Both T shapes end on the same
                // bottom line, y 14.
                moveTo(7.0f, 8.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(5.055f)
                verticalLineTo(14.0f)
                horizontalLineTo(4.003f)
                verticalLineTo(9.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(7.0f)
                close()
            }
        }.build().also { Coercions._holder = it }

        // Index 15 reads and fills TabletIcon._cachedIcon. Its first path pairs an inner rectangle
        // (x 2 to 14, y 4 to 12) with an outer one (x 1 to 15, y 3 to 13) whose four corners are
        // rounded with radius 0.5, under pathFillType 1.
        15 -> TabletIcon._cachedIcon ?: ImageVector.Builder(
            name = "TabletRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                moveTo(2.0f, 4.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(14.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(2.0f)
                close()
                moveTo(1.5f, 3.0f)
                curveTo(1.224f, 3.0f, 1.0f, 3.224f, 1.0f, 3.5f)
                verticalLineTo(12.5f)
                curveTo(1.0f, 12.776f, 1.224f, 13.0f, 1.5f, 13.0f)
                horizontalLineTo(14.5f)
                curveTo(14.776f, 13.0f, 15.0f, 12.776f, 15.0f, 12.5f)
                verticalLineTo(3.5f)
                curveTo(15.0f, 3.224f, 14.776f, 3.0f, 14.5f, 3.0f)
                horizontalLineTo(1.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // Four curves approximate a circle of radius 1 centred on (12, 8). It sits inside
                // the inner rectangle, with its right edge at x 13, 1 unit short of that
                // rectangle's side at x 14.
                moveTo(12.0f, 9.0f)
                curveTo(12.552f, 9.0f, 13.0f, 8.552f, 13.0f, 8.0f)
                curveTo(13.0f, 7.448f, 12.552f, 7.0f, 12.0f, 7.0f)
                curveTo(11.448f, 7.0f, 11.0f, 7.448f, 11.0f, 8.0f)
                curveTo(11.0f, 8.552f, 11.448f, 9.0f, 12.0f, 9.0f)
                close()
            }
        }.build().also { TabletIcon._cachedIcon = it }

        // Index 16 reads and fills BookmarkIcon._cachedIcon. One contour 9 units wide runs from y
        // 1.5 down to y 14.619 on both sides, with no inner subpath.
        16 -> BookmarkIcon._cachedIcon ?: ImageVector.Builder(
            name = "BookmarkRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // From each lower corner the bottom edge rises to a notch at (8, 9.219), about
                // 14.619 - 9.219 = 5.4 above the corners. The short segments through (8.384, 9.68)
                // and (7.616, 9.68) form the notch's tip.
                moveTo(3.5f, 14.619f)
                verticalLineTo(1.5f)
                horizontalLineTo(12.5f)
                lineTo(12.5f, 14.619f)
                lineTo(8.384f, 9.68f)
                lineTo(8.0f, 9.219f)
                lineTo(7.616f, 9.68f)
                lineTo(3.5f, 14.619f)
                close()
            }
        }.build().also { BookmarkIcon._cachedIcon = it }

        // Index 17 reads and fills PlusIcon._cachedIcon. A single twelve-corner contour forms a
        // cross whose arms run from 2.5 to 13.5 on both axes, 11 units end to end.
        17 -> PlusIcon._cachedIcon ?: ImageVector.Builder(
            name = "PlusRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The arms are 1 unit thick, at x 7.562 to 8.562 and y 7.563 to 8.563, so they
                // cross in a square centred on about (8.06, 8.06).
                moveTo(13.5f, 7.563f)
                horizontalLineTo(8.562f)
                verticalLineTo(2.5f)
                horizontalLineTo(7.562f)
                verticalLineTo(7.563f)
                horizontalLineTo(2.5f)
                verticalLineTo(8.563f)
                horizontalLineTo(7.562f)
                verticalLineTo(13.5f)
                horizontalLineTo(8.562f)
                verticalLineTo(8.563f)
                horizontalLineTo(13.5f)
                verticalLineTo(7.563f)
                close()
            }
        }.build().also { PlusIcon._cachedIcon = it }

        // Index 18 reads and fills ComposableHelpers._sharedInstance. The triangle has its apex at
        // (8, 4) and its base on y 10 from x 2 to 14, so it is 12 wide and 6 tall. The lineTo back
        // to (8, 4) repeats the start point before close().
        18 -> ComposableHelpers._sharedInstance ?: ImageVector.Builder(
            name = "CaretUpRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(8.0f, 4.0f)
                lineTo(14.0f, 10.0f)
                horizontalLineTo(2.0f)
                lineTo(8.0f, 4.0f)
                close()
            }
        }.build().also { ComposableHelpers._sharedInstance = it }

        // Index 19 reads and fills ObjectsIcon._cachedIcon. It puts six closed subpaths into one
        // path with pathFillType 1: three outer contours, each paired with an inner one.
        19 -> ObjectsIcon._cachedIcon ?: ImageVector.Builder(
            name = "ObjectsRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The outer triangle has apex (7.7, 1.3) and its base on y 7.3 from x 4.2 to 11.2;
                // the extra points at x 5.358 and 10.042 lie on that same base line. The inner
                // triangle that follows has apex (7.7, 3.285) and base y 6.3, so the band along
                // the base is 1 unit tall.
                moveTo(7.7f, 1.3f)
                lineTo(7.121f, 2.292f)
                lineTo(4.783f, 6.3f)
                lineTo(4.2f, 7.3f)
                horizontalLineTo(5.358f)
                horizontalLineTo(10.042f)
                horizontalLineTo(11.2f)
                lineTo(10.617f, 6.3f)
                lineTo(8.279f, 2.292f)
                lineTo(7.7f, 1.3f)
                close()
                moveTo(7.7f, 3.285f)
                lineTo(5.941f, 6.3f)
                horizontalLineTo(9.459f)
                lineTo(7.7f, 3.285f)
                close()
                // Here the inner square (x 2.7 to 5.8, y 10.3 to 13.4) comes before the outer
                // square (x 1.7 to 6.8, y 9.3 to 14.4). Each side of the band between them is 1
                // unit thick.
                moveTo(5.8f, 10.3f)
                horizontalLineTo(2.7f)
                verticalLineTo(13.4f)
                horizontalLineTo(5.8f)
                verticalLineTo(10.3f)
                close()
                moveTo(2.7f, 9.3f)
                horizontalLineTo(1.7f)
                verticalLineTo(10.3f)
                verticalLineTo(13.4f)
                verticalLineTo(14.4f)
                horizontalLineTo(2.7f)
                horizontalLineTo(5.8f)
                horizontalLineTo(6.8f)
                verticalLineTo(13.4f)
                verticalLineTo(10.3f)
                verticalLineTo(9.3f)
                horizontalLineTo(5.8f)
                horizontalLineTo(2.7f)
                close()
                // Two circles centred on (11.45, 11.85). The inner radius is 13.3 - 11.45 = 1.85
                // and the outer radius 14.3 - 11.45 = 2.85, giving a ring 1 unit wide.
                moveTo(13.3f, 11.85f)
                curveTo(13.3f, 12.872f, 12.472f, 13.7f, 11.45f, 13.7f)
                curveTo(10.428f, 13.7f, 9.6f, 12.872f, 9.6f, 11.85f)
                curveTo(9.6f, 10.828f, 10.428f, 10.0f, 11.45f, 10.0f)
                curveTo(12.472f, 10.0f, 13.3f, 10.828f, 13.3f, 11.85f)
                close()
                moveTo(14.3f, 11.85f)
                curveTo(14.3f, 13.424f, 13.024f, 14.7f, 11.45f, 14.7f)
                curveTo(9.876f, 14.7f, 8.6f, 13.424f, 8.6f, 11.85f)
                curveTo(8.6f, 10.276f, 9.876f, 9.0f, 11.45f, 9.0f)
                curveTo(13.024f, 9.0f, 14.3f, 10.276f, 14.3f, 11.85f)
                close()
            }
        }.build().also { ObjectsIcon._cachedIcon = it }

        // Index 20 reads and fills AndroidCompat._cachedVector. It draws two triangles as separate
        // paths, both spanning y 2.685 to 13.314 with their points at y 8.
        20 -> AndroidCompat._cachedVector ?: ImageVector.Builder(
            name = "ForwardRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The right triangle has its flat side at x 8.486 and its point at x 16, the
                // viewport's right edge. The left triangle has its flat side at x 0 and its point
                // at x 7.514, which leaves a gap of 8.486 - 7.514 = 0.972 between them.
                moveTo(8.486f, 2.685f)
                verticalLineTo(13.314f)
                lineTo(16.0f, 8.0f)
                lineTo(8.486f, 2.685f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(0.0f, 13.314f)
                lineTo(7.514f, 8.0f)
                lineTo(0.0f, 2.685f)
                verticalLineTo(13.314f)
                close()
            }
        }.build().also { AndroidCompat._cachedVector = it }

        // Index 21 reads and fills LinkExternalIcon._cachedIcon and draws two paths.
        21 -> LinkExternalIcon._cachedIcon ?: ImageVector.Builder(
            name = "LinkExternalRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // A square frame 1 unit thick on x 2 to 12 and y 4 to 14. Its top edge covers only
                // x 2 to 6 and its right edge only y 10 to 14, so the upper right corner is open.
                moveTo(6.0f, 4.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(12.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(13.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(4.0f)
                close()
            }
            // This path uses pathFillType 1 even though it holds a single contour: a corner whose
            // arms run along y 1.5 to 2.5 from x 8 and along x 13.5 to 14.5 down to y 8, plus a
            // diagonal.
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The diagonal runs from the corner down to between (8.354, 8.354) and (7.646,
                // 7.646), about 1 unit wide. It ends inside the open corner of the frame drawn by
                // the previous path.
                moveTo(12.793f, 2.5f)
                horizontalLineTo(8.0f)
                verticalLineTo(1.5f)
                horizontalLineTo(13.5f)
                curveTo(14.052f, 1.5f, 14.5f, 1.948f, 14.5f, 2.5f)
                verticalLineTo(8.0f)
                horizontalLineTo(13.5f)
                verticalLineTo(3.207f)
                lineTo(8.354f, 8.354f)
                lineTo(7.646f, 7.646f)
                lineTo(12.793f, 2.5f)
                close()
            }
        }.build().also { LinkExternalIcon._cachedIcon = it }

        // Index 22 works like index 13 but calls getPauseIcon. The same cast applies, and nothing
        // is cached here.
        22 -> getPauseIcon(receiver as IconStyleLight)
        // Index 23 reads and fills OnboardingIcon._cachedIcon. Its first path pairs an inner
        // rectangle (x 3.6 to 12.6, y 2 to 14) with an outer one (x 2.6 to 13.6, y 1 to 15), under
        // pathFillType 1.
        23 -> OnboardingIcon._cachedIcon ?: ImageVector.Builder(
            name = "OnboardingRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                moveTo(3.6f, 2.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(12.6f)
                verticalLineTo(2.0f)
                horizontalLineTo(3.6f)
                close()
                // On the outer contour only the top-left and bottom-right corners are rounded,
                // each with radius 0.5. The other two corners are square.
                moveTo(3.1f, 1.0f)
                curveTo(2.824f, 1.0f, 2.6f, 1.224f, 2.6f, 1.5f)
                verticalLineTo(15.0f)
                horizontalLineTo(13.1f)
                curveTo(13.376f, 15.0f, 13.6f, 14.776f, 13.6f, 14.5f)
                verticalLineTo(1.0f)
                horizontalLineTo(3.1f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // Three dots of radius 0.75 sit on y 12.45, centred at x 5.95, 8.2 and 10.45, each
                // 2.25 from the next. Each dot is its own path of four curves.
                moveTo(6.7f, 12.45f)
                curveTo(6.7f, 12.864f, 6.364f, 13.2f, 5.95f, 13.2f)
                curveTo(5.536f, 13.2f, 5.2f, 12.864f, 5.2f, 12.45f)
                curveTo(5.2f, 12.036f, 5.536f, 11.7f, 5.95f, 11.7f)
                curveTo(6.364f, 11.7f, 6.7f, 12.036f, 6.7f, 12.45f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(8.95f, 12.45f)
                curveTo(8.95f, 12.864f, 8.614f, 13.2f, 8.2f, 13.2f)
                curveTo(7.786f, 13.2f, 7.45f, 12.864f, 7.45f, 12.45f)
                curveTo(7.45f, 12.036f, 7.786f, 11.7f, 8.2f, 11.7f)
                curveTo(8.614f, 11.7f, 8.95f, 12.036f, 8.95f, 12.45f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(11.2f, 12.45f)
                curveTo(11.2f, 12.864f, 10.864f, 13.2f, 10.45f, 13.2f)
                curveTo(10.036f, 13.2f, 9.7f, 12.864f, 9.7f, 12.45f)
                curveTo(9.7f, 12.036f, 10.036f, 11.7f, 10.45f, 11.7f)
                curveTo(10.864f, 11.7f, 11.2f, 12.036f, 11.2f, 12.45f)
                close()
            }
        }.build().also { OnboardingIcon._cachedIcon = it }

        // Index 24 reads and fills ConfigUtils._sharedIcon. It draws six separate rectangles in
        // three rows, each row holding a 2-wide block at x 0 to 2 and a 12-wide bar at x 4 to 16.
        24 -> ConfigUtils._sharedIcon ?: ImageVector.Builder(
            name = "ViewVerticalListRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The rows cover y 3.2 to 5.7, 6.8 to 9.3 and 10.4 to 12.9. Each row is 2.5 tall
                // with a 1.1 gap to the next, and the shapes reach both side edges of the
                // viewport, x 0 and x 16.
                moveTo(2.0f, 3.2f)
                horizontalLineTo(0.0f)
                verticalLineTo(5.7f)
                horizontalLineTo(2.0f)
                verticalLineTo(3.2f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(2.0f, 6.8f)
                horizontalLineTo(0.0f)
                verticalLineTo(9.3f)
                horizontalLineTo(2.0f)
                verticalLineTo(6.8f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(0.0f, 10.4f)
                horizontalLineTo(2.0f)
                verticalLineTo(12.9f)
                horizontalLineTo(0.0f)
                verticalLineTo(10.4f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(16.0f, 3.2f)
                horizontalLineTo(4.0f)
                verticalLineTo(5.7f)
                horizontalLineTo(16.0f)
                verticalLineTo(3.2f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(4.0f, 6.8f)
                horizontalLineTo(16.0f)
                verticalLineTo(9.3f)
                horizontalLineTo(4.0f)
                verticalLineTo(6.8f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                moveTo(16.0f, 10.4f)
                horizontalLineTo(4.0f)
                verticalLineTo(12.9f)
                horizontalLineTo(16.0f)
                verticalLineTo(10.4f)
                close()
            }
        }.build().also { ConfigUtils._sharedIcon = it }

        // Index 25 reads and fills ComposeUtils._themeHolder and draws an outlined bubble, a bar
        // and a dot.
        25 -> ComposeUtils._themeHolder ?: ImageVector.Builder(
            name = "SpeechBubbleRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The inner contour is a rectangle on x 2 to 14 and y 2.5 to 11.5, with a pointer
                // down to (8, 13.463). The outer contour that follows spans x 1 to 15 and y 1.5 to
                // 12.5, and its pointer has a rounded tip with control points at y 14.79. The
                // outline is therefore 1 unit thick along its sides.
                moveTo(6.317f, 11.5f)
                lineTo(8.0f, 13.463f)
                lineTo(9.683f, 11.5f)
                horizontalLineTo(14.0f)
                verticalLineTo(2.5f)
                horizontalLineTo(2.0f)
                verticalLineTo(11.5f)
                horizontalLineTo(6.317f)
                close()
                moveTo(15.0f, 1.5f)
                verticalLineTo(12.5f)
                horizontalLineTo(10.143f)
                lineTo(8.38f, 14.557f)
                curveTo(8.18f, 14.79f, 7.82f, 14.79f, 7.62f, 14.557f)
                lineTo(5.857f, 12.5f)
                horizontalLineTo(1.0f)
                verticalLineTo(1.5f)
                horizontalLineTo(15.0f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The bar is 1 wide and 3.3 tall, covering x 7.5 to 8.5 and y 4.4 to 7.7, the same
                // size as the bar drawn for index 6.
                moveTo(7.5f, 7.7f)
                verticalLineTo(4.4f)
                horizontalLineTo(8.5f)
                verticalLineTo(7.7f)
                horizontalLineTo(7.5f)
                close()
            }
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The dot starts at (8, 9.2) and steps 0.7 left to (7.3, 9.2). Two relative arcs
                // of radius 0.7, moving +1.4 and then -1.4 in x, go to (8.7, 9.2) and back to
                // (7.3, 9.2), tracing a full circle around (8, 9.2). Its top at y 8.5 leaves the
                // same 0.8 gap below the bar as in index 6.
                moveTo(8.0f, 9.2f)
                lineToRelative(-0.7f, 0.0f)
                arcToRelative(0.7f, 0.7f, 0.0f, true, true, 1.4f, 0.0f)
                arcToRelative(0.7f, 0.7f, 0.0f, true, true, -1.4f, 0.0f)
            }
        }.build().also { ComposeUtils._themeHolder = it }

        // Index 26 also builds nothing here. Like indexes 13 and 22, it casts receiver to
        // IconStyleLight, so a null or other receiver throws, and it returns iconFromReceiver's
        // result.
        26 -> iconFromReceiver(receiver as IconStyleLight)

        // Index 27 reads and fills SwitchIcon.cachedIcon. Its two paths draw arrows pointing in
        // opposite directions, one above the other.
        27 -> SwitchIcon.cachedIcon ?: ImageVector.Builder(
            name = "SwitchRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The upper arrow points left. Its shaft is about 1 unit thick, from x 1.3 to 9.5
                // near y 6.4, and its head's arms reach (4.355, 10.0) and (3.643, 2.0). The tip
                // curve's control points lie at x -0.142, outside the viewport, but at its
                // midpoint the curve reaches x = 0.125·0.425 + 0.75·(-0.142) + 0.125·0.427 ≈ 0,
                // the left edge.
                moveTo(1.323f, 5.866f)
                lineTo(9.5f, 5.886f)
                lineTo(9.498f, 6.886f)
                lineTo(1.286f, 6.866f)
                lineTo(4.355f, 10.0f)
                lineTo(3.643f, 10.702f)
                lineTo(0.425f, 7.417f)
                curveTo(-0.142f, 6.85f, -0.142f, 5.923f, 0.427f, 5.353f)
                lineTo(3.643f, 2.0f)
                lineTo(4.36f, 2.697f)
                lineTo(1.323f, 5.866f)
                close()
            }

            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 0
            ) {
                // The lower arrow mirrors the upper one and points right, with its shaft from x 6
                // to about 14.2 near y 8.8. The shafts are 8.316 - 5.866 = 2.45 apart vertically.
                // With the same arithmetic, the tip curve with controls at x 15.642 reaches about
                // x 15.5.
                moveTo(14.177f, 9.336f)
                lineTo(6.0f, 9.316f)
                lineTo(6.002f, 8.316f)
                lineTo(14.214f, 8.336f)
                lineTo(11.145f, 5.202f)
                lineTo(11.857f, 4.5f)
                lineTo(15.075f, 7.785f)
                curveTo(15.642f, 8.352f, 15.642f, 9.279f, 15.073f, 9.849f)
                lineTo(11.857f, 13.202f)
                lineTo(11.14f, 12.505f)
                lineTo(14.177f, 9.336f)
                close()
            }

        }.build().also { SwitchIcon.cachedIcon = it }

        // Index 28 reads and fills SearchUiHelpers._themeHolder. A single contour with
        // pathFillType 1 traces a disc of radius 7 about (8, 8), with curves running from (15, 8)
        // over the top through (8, 1) to (1, 8).
        28 -> SearchUiHelpers._themeHolder ?: ImageVector.Builder(
            name = "FacebookRoundRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                moveTo(15.0f, 8.0f)
                curveTo(15.0f, 4.1f, 11.9f, 1.0f, 8.0f, 1.0f)
                curveTo(4.1f, 1.0f, 1.0f, 4.1f, 1.0f, 8.0f)
                // From the left side the outline comes down to (6.9, 14.9), then runs up and
                // around a shape spanning x 5.1 to 11.1, comes back down to (9.1, 14.9) and closes
                // along the lower right curve. That inner shape lies outside the contour, so it is
                // not filled, and it opens onto the disc's bottom between x 6.9 and 9.1.
                curveTo(1.0f, 11.5f, 3.6f, 14.4f, 6.9f, 14.9f)
                verticalLineTo(10.0f)
                horizontalLineTo(5.1f)
                verticalLineTo(8.0f)
                horizontalLineTo(6.9f)
                verticalLineTo(6.5f)
                curveTo(6.9f, 4.7f, 7.9f, 3.8f, 9.5f, 3.8f)
                curveTo(10.3f, 3.8f, 11.1f, 3.9f, 11.1f, 3.9f)
                verticalLineTo(5.6f)
                horizontalLineTo(10.2f)
                curveTo(9.3f, 5.6f, 9.1f, 6.1f, 9.1f, 6.7f)
                verticalLineTo(8.0f)
                horizontalLineTo(11.0f)
                lineTo(10.7f, 10.0f)
                horizontalLineTo(9.1f)
                verticalLineTo(14.9f)
                curveTo(12.4f, 14.4f, 15.0f, 11.5f, 15.0f, 8.0f)
                close()
            }
        }.build().also { SearchUiHelpers._themeHolder = it }

        else -> CompatUtils.iconRef ?: ImageVector.Builder(
            name = "FilterRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(u_2.b),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = 2,
                strokeLineMiter = 1.0f,
                pathFillType = 1
            ) {
                // The first subpath is a circle of radius 1 about (11.5, 3). The second is the top
                // line on y 2.5 to 3.5, which leaves the line at x 9.563 and 13.437 to wrap a
                // circle of radius 2 about the same centre, spanning y 1 to 5. As a check, sqrt(2²
                // - 0.5²) ≈ 1.936 ≈ 11.5 - 9.563.
                moveTo(11.5f, 2.0f)
                curveTo(10.948f, 2.0f, 10.5f, 2.448f, 10.5f, 3.0f)
                curveTo(10.5f, 3.552f, 10.948f, 4.0f, 11.5f, 4.0f)
                curveTo(12.052f, 4.0f, 12.5f, 3.552f, 12.5f, 3.0f)
                curveTo(12.5f, 2.448f, 12.052f, 2.0f, 11.5f, 2.0f)
                close()
                moveTo(9.563f, 2.5f)
                curveTo(9.785f, 1.637f, 10.568f, 1.0f, 11.5f, 1.0f)
                curveTo(12.432f, 1.0f, 13.215f, 1.637f, 13.437f, 2.5f)
                horizontalLineTo(15.0f)
                verticalLineTo(3.5f)
                horizontalLineTo(13.437f)
                curveTo(13.215f, 4.363f, 12.432f, 5.0f, 11.5f, 5.0f)
                curveTo(10.568f, 5.0f, 9.785f, 4.363f, 9.563f, 3.5f)
                horizontalLineTo(1.0f)
                verticalLineTo(2.5f)
                horizontalLineTo(9.563f)
                close()
                // The middle line on y 7.5 to 8.5 wraps a radius-2 circle about (4.5, 8). Here the
                // radius-1 inner circle comes after the outer outline, the reverse of the order
                // used for the top line.
                moveTo(2.563f, 7.5f)
                curveTo(2.785f, 6.637f, 3.568f, 6.0f, 4.5f, 6.0f)
                curveTo(5.432f, 6.0f, 6.215f, 6.637f, 6.437f, 7.5f)
                horizontalLineTo(15.0f)
                verticalLineTo(8.5f)
                horizontalLineTo(6.437f)
                curveTo(6.215f, 9.363f, 5.432f, 10.0f, 4.5f, 10.0f)
                curveTo(3.568f, 10.0f, 2.785f, 9.363f, 2.563f, 8.5f)
                horizontalLineTo(1.0f)
                verticalLineTo(7.5f)
                horizontalLineTo(2.563f)
                close()
                moveTo(4.5f, 7.0f)
                curveTo(3.948f, 7.0f, 3.5f, 7.448f, 3.5f, 8.0f)
                curveTo(3.5f, 8.552f, 3.948f, 9.0f, 4.5f, 9.0f)
                curveTo(5.052f, 9.0f, 5.5f, 8.552f, 5.5f, 8.0f)
                curveTo(5.5f, 7.448f, 5.052f, 7.0f, 4.5f, 7.0f)
                close()
                // The bottom ring is centred on (9.5, 13), radius 1 inside radius 2, on the line y
                // 12.5 to 13.5, with the inner circle first again. The ring centres at x 11.5, 4.5
                // and 9.5 put the rings right, left and middle on the three lines.
                moveTo(9.5f, 12.0f)
                curveTo(8.948f, 12.0f, 8.5f, 12.448f, 8.5f, 13.0f)
                curveTo(8.5f, 13.552f, 8.948f, 14.0f, 9.5f, 14.0f)
                curveTo(10.052f, 14.0f, 10.5f, 13.552f, 10.5f, 13.0f)
                curveTo(10.5f, 12.448f, 10.052f, 12.0f, 9.5f, 12.0f)
                close()
                moveTo(7.563f, 12.5f)
                curveTo(7.785f, 11.637f, 8.568f, 11.0f, 9.5f, 11.0f)
                curveTo(10.432f, 11.0f, 11.215f, 11.637f, 11.437f, 12.5f)
                horizontalLineTo(15.0f)
                verticalLineTo(13.5f)
                horizontalLineTo(11.437f)
                curveTo(11.215f, 14.363f, 10.432f, 15.0f, 9.5f, 15.0f)
                curveTo(8.568f, 15.0f, 7.785f, 14.363f, 7.563f, 13.5f)
                horizontalLineTo(1.0f)
                verticalLineTo(12.5f)
                horizontalLineTo(7.563f)
                close()
            }
        }.build().also { CompatUtils.iconRef = it }
    }

}
