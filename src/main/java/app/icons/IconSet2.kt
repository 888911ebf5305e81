/*
 * Builds 16-by-16 vector icons on demand and returns them through a Kotlin property reference
 * whose get() switches on index. Each icon is built once with ImageVector.Builder and stored in an
 * external holder field. Later calls return the vector from that holder, so those fields are the
 * only state that get() and the private build functions share. Some indices build inline inside
 * get(), some call the private extension builders here, and some delegate to members reached
 * through the receiver cast to IconStyleLight or StrongIconStyle. Any index outside the listed
 * cases yields the AngleUpStrong chevron.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.ui3.TrashIcon
import app.cache.AvatarCache
import app.errors.ThrowableExtensions
import app.support.ArrowCache
import app.support.BanCache
import app.support.ConsentUtils
import app.support.DrawableFactory
import app.support.HeartCache
import app.support.ShareCache
import app.support.SpeakerCache
import app.ui3.AngleDownIcon
import app.ui3.CollectionUtils
import app.ui3.CompassIcon
import app.ui3.ComputerIcon
import app.ui3.DocumentIcon
import app.ui3.EraseCache
import app.ui3.GraphicsUtils
import app.ui3.LabelBase
import app.ui3.MagnifierIcon
import app.ui3.MediaRouteUtils
import app.ui3.ResourceUtils
import app.ui3.ScheduleCache
import app.ui3.cachedScreenImageVector
import app.ui3.ViewUtils
import app.ui3.buildNextIcon
import app.ui3.Backward15Regular
import app.ui3.CheckIcon
import app.ui3.clearSpeechRegular
import app.ui3.ViewDragCallback
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Property reference that resolves one of the icon properties, selected by [index].
 */
internal class IconSet2(arity: Int, val index: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    PropertyReference0Impl(receiver, owner, name, signature, arity) {
    /**
     * Draws a rounded frame with a play triangle inside. The body never reads the IconStyleLight
     * receiver, so any receiver gets the same stored vector.
     */
    private fun IconStyleLight.buildYoutubeRegular(): ImageVector {
        // A vector already stored in ViewUtils.cachedVector is returned as it is. Edits to the
        // path data below therefore appear only where this field is still null.
        val current = ViewUtils.cachedVector
        if (current != null) return current
        // Default size 16dp over a 16-unit viewport, so one path unit is one dp at the default
        // size. The result is assigned in also{} after build(), so an exception while building
        // leaves the field null and the next call tries again.
        return ImageVector.Builder(
            name = "YoutubeRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Only a fill brush is given and no fill type, so the default non-zero rule applies. A
            // nested contour becomes a hole only when it winds opposite to the contour around it.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // The outer contour starts at the top centre (8, 2.4) and runs left, down the left
                // side, along the bottom and back up the right. Each corner is rounded by a pair
                // of curves.
                moveTo(8f, 2.4f)
                curveTo(8f, 2.4f, 3.622f, 2.4f, 2.53f, 2.693f)
                curveTo(1.927f, 2.854f, 1.454f, 3.328f, 1.293f, 3.93f)
                curveTo(1f, 5.022f, 1f, 8f, 1f, 8f)
                curveTo(1f, 8f, 1f, 10.978f, 1.293f, 12.07f)
                curveTo(1.454f, 12.673f, 1.928f, 13.146f, 2.53f, 13.307f)
                curveTo(3.622f, 13.6f, 8f, 13.6f, 8f, 13.6f)
                curveTo(8f, 13.6f, 12.378f, 13.6f, 13.47f, 13.307f)
                curveTo(14.072f, 13.146f, 14.546f, 12.672f, 14.707f, 12.07f)
                curveTo(15f, 10.978f, 15f, 8f, 15f, 8f)
                curveTo(15f, 8f, 15f, 5.022f, 14.707f, 3.93f)
                curveTo(14.546f, 3.328f, 14.072f, 2.854f, 13.47f, 2.693f)
                curveTo(12.378f, 2.4f, 8f, 2.4f, 8f, 2.4f)
                close()
                // The inner contour is inset by 1.4 (x 2.4 to 13.6, y 3.8 to 12.2) and runs the
                // other way, rightward from the top centre. Under the non-zero rule its area winds
                // to zero and becomes a hole, leaving a frame 1.4 units wide.
                moveTo(8f, 3.8f)
                curveTo(10.017f, 3.8f, 12.544f, 3.894f, 13.108f, 4.045f)
                curveTo(13.226f, 4.076f, 13.323f, 4.173f, 13.355f, 4.292f)
                curveTo(13.524f, 4.921f, 13.6f, 6.839f, 13.6f, 8f)
                curveTo(13.6f, 9.161f, 13.524f, 11.078f, 13.355f, 11.708f)
                curveTo(13.324f, 11.826f, 13.227f, 11.923f, 13.108f, 11.955f)
                curveTo(12.544f, 12.106f, 10.017f, 12.2f, 8f, 12.2f)
                curveTo(5.983f, 12.2f, 3.457f, 12.106f, 2.892f, 11.955f)
                curveTo(2.774f, 11.924f, 2.677f, 11.827f, 2.645f, 11.708f)
                curveTo(2.476f, 11.079f, 2.4f, 9.161f, 2.4f, 8f)
                curveTo(2.4f, 6.839f, 2.476f, 4.921f, 2.645f, 4.291f)
                curveTo(2.676f, 4.173f, 2.773f, 4.076f, 2.892f, 4.045f)
                curveTo(3.456f, 3.894f, 5.983f, 3.8f, 8f, 3.8f)
                close()
                // The triangle with vertices (6.6, 5.575), (6.6, 10.425) and (10.8, 8) winds the
                // same way as the outer contour. Inside the hole its winding is non-zero again, so
                // it is filled solid.
                moveTo(6.6f, 5.575f)
                verticalLineTo(10.425f)
                lineTo(10.8f, 8f)
                lineTo(6.6f, 5.575f)
                close()
            }
        }.build().also { ViewUtils.cachedVector = it }
    }
    /**
     * Sun with a ring core and eight rounded rays. It uses CollectionUtils.cachedVector with the
     * same check, build and store order as the other builders.
     */
    private fun IconStyleLight.buildSunRegular(): ImageVector {
        val current = CollectionUtils.cachedVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "SunRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Even-odd filling is what turns the two concentric core circles into a ring. The rays
            // lie outside the core's radius of 4 and apart from each other, so the rule does not
            // change them.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Top ray
                moveTo(8f, 0.5f)
                // Each straight ray is a capsule 1 unit wide: here x runs from 7.5 to 8.5 and y
                // from 0.5 to 2.773. Curve pairs of radius 0.5 make the half-round ends.
                curveTo(8.276f, 0.5f, 8.5f, 0.724f, 8.5f, 1f)
                verticalLineTo(2.273f)
                curveTo(8.5f, 2.549f, 8.276f, 2.773f, 8f, 2.773f)
                curveTo(7.724f, 2.773f, 7.5f, 2.549f, 7.5f, 2.273f)
                verticalLineTo(1f)
                curveTo(7.5f, 0.724f, 7.724f, 0.5f, 8f, 0.5f)
                close()
                // Top-left ray
                moveTo(2.696f, 2.696f)
                // Diagonal rays are the same capsule turned 45 degrees. Opposite edges, such as
                // (3.403, 2.696) and (2.696, 3.403), differ by 0.707 on each axis, which gives a
                // width of 1.
                curveTo(2.891f, 2.5f, 3.207f, 2.5f, 3.403f, 2.696f)
                lineTo(4.306f, 3.599f)
                curveTo(4.502f, 3.795f, 4.502f, 4.111f, 4.306f, 4.306f)
                curveTo(4.111f, 4.502f, 3.794f, 4.502f, 3.599f, 4.306f)
                lineTo(2.696f, 3.403f)
                curveTo(2.5f, 3.208f, 2.5f, 2.891f, 2.696f, 2.696f)
                close()
                // Top-right ray
                moveTo(13.304f, 2.696f)
                curveTo(13.5f, 2.891f, 13.5f, 3.208f, 13.304f, 3.403f)
                lineTo(12.401f, 4.306f)
                curveTo(12.206f, 4.502f, 11.889f, 4.502f, 11.694f, 4.306f)
                curveTo(11.498f, 4.111f, 11.498f, 3.795f, 11.694f, 3.599f)
                lineTo(12.597f, 2.696f)
                curveTo(12.793f, 2.5f, 13.109f, 2.5f, 13.304f, 2.696f)
                close()
                // Sun core
                moveTo(8f, 5f)
                // Circle of radius 3 around (8, 8), traced as four curves through (5, 8), (8, 11)
                // and (11, 8) and back to the top.
                curveTo(6.343f, 5f, 5f, 6.343f, 5f, 8f)
                curveTo(5f, 9.657f, 6.343f, 11f, 8f, 11f)
                curveTo(9.657f, 11f, 11f, 9.657f, 11f, 8f)
                curveTo(11f, 6.343f, 9.657f, 5f, 8f, 5f)
                close()
                // Circle of radius 4 around the same centre. Under even-odd, the band between
                // radius 3 and radius 4 is filled and the middle stays empty, so the core is a
                // ring 1 unit wide.
                moveTo(4f, 8f)
                curveTo(4f, 5.791f, 5.791f, 4f, 8f, 4f)
                curveTo(10.209f, 4f, 12f, 5.791f, 12f, 8f)
                curveTo(12f, 10.209f, 10.209f, 12f, 8f, 12f)
                curveTo(5.791f, 12f, 4f, 10.209f, 4f, 8f)
                close()
                // Left ray
                moveTo(0.5f, 8f)
                curveTo(0.5f, 7.724f, 0.724f, 7.5f, 1f, 7.5f)
                horizontalLineTo(2.273f)
                curveTo(2.549f, 7.5f, 2.773f, 7.724f, 2.773f, 8f)
                curveTo(2.773f, 8.276f, 2.549f, 8.5f, 2.273f, 8.5f)
                horizontalLineTo(1f)
                curveTo(0.724f, 8.5f, 0.5f, 8.276f, 0.5f, 8f)
                close()
                // Right ray
                moveTo(13.227f, 8f)
                // Mirrors the left ray about x = 8. The left ray spans 0.5 to 2.773, which is 8
                // minus 7.5 to 8 minus 5.227, and this one spans 13.227 to 15.5.
                curveTo(13.227f, 7.724f, 13.451f, 7.5f, 13.727f, 7.5f)
                horizontalLineTo(15f)
                curveTo(15.276f, 7.5f, 15.5f, 7.724f, 15.5f, 8f)
                curveTo(15.5f, 8.276f, 15.276f, 8.5f, 15f, 8.5f)
                horizontalLineTo(13.727f)
                curveTo(13.451f, 8.5f, 13.227f, 8.276f, 13.227f, 8f)
                close()
                // Bottom-left ray
                moveTo(4.306f, 11.694f)
                curveTo(4.502f, 11.889f, 4.502f, 12.205f, 4.306f, 12.401f)
                lineTo(3.403f, 13.304f)
                curveTo(3.207f, 13.5f, 2.891f, 13.5f, 2.696f, 13.304f)
                curveTo(2.5f, 13.109f, 2.5f, 12.792f, 2.696f, 12.597f)
                lineTo(3.599f, 11.694f)
                curveTo(3.794f, 11.498f, 4.111f, 11.498f, 4.306f, 11.694f)
                close()
                // Bottom-right ray
                moveTo(11.694f, 11.694f)
                curveTo(11.889f, 11.498f, 12.206f, 11.498f, 12.401f, 11.694f)
                lineTo(13.304f, 12.597f)
                curveTo(13.5f, 12.792f, 13.5f, 13.109f, 13.304f, 13.304f)
                curveTo(13.109f, 13.5f, 12.793f, 13.5f, 12.597f, 13.304f)
                lineTo(11.694f, 12.401f)
                curveTo(11.498f, 12.205f, 11.498f, 11.889f, 11.694f, 11.694f)
                close()
                // Bottom ray
                moveTo(8f, 13.227f)
                // Mirrors the top ray about y = 8, spanning y 13.227 to 15.5 against 0.5 to 2.773.
                curveTo(8.276f, 13.227f, 8.5f, 13.451f, 8.5f, 13.727f)
                verticalLineTo(15f)
                curveTo(8.5f, 15.276f, 8.276f, 15.5f, 8f, 15.5f)
                curveTo(7.724f, 15.5f, 7.5f, 15.276f, 7.5f, 15f)
                verticalLineTo(13.727f)
                curveTo(7.5f, 13.451f, 7.724f, 13.227f, 8f, 13.227f)
                close()
            }
        }.build().also { CollectionUtils.cachedVector = it }
    }
    /**
     * Trash can made of a lid with a handle, an open body and two inner bars, cached in
     * TrashIcon.cache.
     */
    private fun IconStyleLight.buildTrashRegular(): ImageVector {
        val current = TrashIcon.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "TrashRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Lines
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Each inner bar is its own path, 1 unit wide and 8 tall: x 6 to 7 here and 9 to
                // 10 next, both from y 5 to 13. Separate paths fill independently, so the bars
                // stay solid even though they sit inside the hole cut in the body path.
                moveTo(6f, 5f)
                horizontalLineTo(7f)
                verticalLineTo(13f)
                horizontalLineTo(6f)
                verticalLineTo(5f)
                close()
            }
            // Same bar traced starting from x 10 and moving left. For a lone rectangle the
            // direction does not change the filled result.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                moveTo(10f, 5f)
                horizontalLineTo(9f)
                verticalLineTo(13f)
                horizontalLineTo(10f)
                verticalLineTo(5f)
                close()
            }
            // Cup
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer silhouette: the handle spans x 6 to 10 from y 1, and the lid bar spans x 2
                // to 14 from y 3 to 4. The body spans x 3 to 13 down to y 15, with bottom corners
                // of radius 1.
                moveTo(6f, 1f)
                horizontalLineTo(10f)
                verticalLineTo(3f)
                horizontalLineTo(14f)
                verticalLineTo(4f)
                horizontalLineTo(13f)
                verticalLineTo(14f)
                curveTo(13f, 14.552f, 12.552f, 15f, 12f, 15f)
                horizontalLineTo(4f)
                curveTo(3.448f, 15f, 3f, 14.552f, 3f, 14f)
                verticalLineTo(4f)
                horizontalLineTo(2f)
                verticalLineTo(3f)
                horizontalLineTo(6f)
                verticalLineTo(1f)
                close()
                // Even-odd cuts the body interior, x 4 to 12 and y 4 to 14, out of the silhouette.
                // This leaves side and bottom walls 1 unit thick.
                moveTo(4f, 4f)
                verticalLineTo(14f)
                horizontalLineTo(12f)
                verticalLineTo(4f)
                horizontalLineTo(4f)
                close()
                // Cuts x 7 to 9, y 2 to 3 out of the handle, leaving a loop 1 unit thick above the
                // lid.
                moveTo(9f, 2f)
                verticalLineTo(3f)
                horizontalLineTo(7f)
                verticalLineTo(2f)
                horizontalLineTo(9f)
                close()
            }
        }.build().also { TrashIcon.cache = it }
    }
    /**
     * Cast-style icon: an open screen frame plus three quarter shapes at the bottom-left corner,
     * cached in ResourceUtils.cachedVector.
     */
    private fun IconStyleLight.buildChromecastRegular(): ImageVector {
        val current = ResourceUtils.cachedVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "ChromecastRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // The frame is 1 unit thick: the top edge is y 3 to 4 and the right side x 14 to
                // 15. The bottom edge covers only x 8 to 15 and the left side only down to y 6,
                // leaving the bottom-left corner open for the arcs.
                moveTo(2f, 4f)
                horizontalLineTo(14f)
                verticalLineTo(12f)
                horizontalLineTo(8f)
                verticalLineTo(13f)
                horizontalLineTo(15f)
                verticalLineTo(3f)
                horizontalLineTo(1f)
                verticalLineTo(6f)
                horizontalLineTo(2f)
                verticalLineTo(4f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Quarter ring centred on (1, 13). The outer radius of 6 runs from (7, 13) up to
                // (1, 7), and the inner radius of 5 runs back down to (6, 13), so the ring is 1
                // unit thick.
                moveTo(7f, 13f)
                curveTo(7f, 9.686f, 4.314f, 7f, 1f, 7f)
                verticalLineTo(8f)
                curveTo(3.761f, 8f, 6f, 10.239f, 6f, 13f)
                horizontalLineTo(7f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Second ring about the same centre, with radii 4 and 3. This leaves a 1-unit gap
                // to the ring above, whose inner radius is 5.
                moveTo(5f, 13f)
                curveTo(5f, 10.791f, 3.209f, 9f, 1f, 9f)
                verticalLineTo(10f)
                curveTo(2.657f, 10f, 4f, 11.343f, 4f, 13f)
                horizontalLineTo(5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Solid quarter disc of radius 2 at the same corner, one unit inside the ring
                // above.
                moveTo(3f, 13f)
                curveTo(3f, 11.895f, 2.105f, 11f, 1f, 11f)
                verticalLineTo(13f)
                horizontalLineTo(3f)
                close()
            }
        }.build().also { ResourceUtils.cachedVector = it }
    }
    /**
     * Rounded square with a letter cut into it, cached in LabelBase.cachedIcon.
     */
    private fun IconStyleLight.buildFacebookSquaredRegular(): ImageVector {
        val current = LabelBase.cachedIcon
        if (current != null) return current
        return ImageVector.Builder(
            name = "FacebookSquaredRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // One contour traces the square from 1.5 to 14.5 with corners rounded by about
                // 0.72, and detours around the letter. The letter is therefore an unfilled notch
                // and needs no hole or special fill rule.
                moveTo(13.783f, 1.5f)
                horizontalLineTo(2.218f)
                curveTo(1.821f, 1.5f, 1.5f, 1.821f, 1.5f, 2.218f)
                verticalLineTo(13.783f)
                curveTo(1.5f, 14.179f, 1.821f, 14.5f, 2.218f, 14.5f)
                // The bottom edge stops at x 8.444, climbs the left of the stem, the crossbar and
                // the top curve, and comes back down at x 10.47. That gap in the bottom edge is
                // where the letter opens onto the square's border.
                horizontalLineTo(8.444f)
                verticalLineTo(9.466f)
                horizontalLineTo(6.75f)
                verticalLineTo(7.504f)
                horizontalLineTo(8.444f)
                verticalLineTo(6.057f)
                curveTo(8.444f, 4.378f, 9.469f, 3.464f, 10.967f, 3.464f)
                curveTo(11.684f, 3.464f, 12.301f, 3.517f, 12.481f, 3.541f)
                verticalLineTo(5.296f)
                horizontalLineTo(11.442f)
                curveTo(10.627f, 5.296f, 10.47f, 5.683f, 10.47f, 6.251f)
                verticalLineTo(7.504f)
                horizontalLineTo(12.413f)
                lineTo(12.16f, 9.466f)
                horizontalLineTo(10.47f)
                verticalLineTo(14.5f)
                horizontalLineTo(13.783f)
                curveTo(14.179f, 14.5f, 14.5f, 14.179f, 14.5f, 13.782f)
                verticalLineTo(2.218f)
                curveTo(14.5f, 1.821f, 14.179f, 1.5f, 13.783f, 1.5f)
                close()
            }
        }.build().also { LabelBase.cachedIcon = it }
    }
    /**
     * Downward chevron, cached in AngleDownIcon.cache.
     */
    private fun IconStyleLight.buildAngleDownRegular(): ImageVector {
        val current = AngleDownIcon.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "AngleDownRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The arms are 1 unit thick: (1.646, 5.354) and (2.354, 4.646) differ by about
                // 0.707 on each axis. The inner apex is (8, 10.293), and the closing curve rounds
                // the outer apex down to about y 11.29.
                moveTo(7.293f, 11f)
                lineTo(1.646f, 5.354f)
                lineTo(2.354f, 4.646f)
                lineTo(8f, 10.293f)
                lineTo(13.646f, 4.646f)
                lineTo(14.354f, 5.354f)
                lineTo(8.707f, 11f)
                curveTo(8.317f, 11.391f, 7.683f, 11.391f, 7.293f, 11f)
                close()
            }
        }.build().also { AngleDownIcon.cache = it }
    }
    /**
     * Eraser outline with an X inside, cached in EraseCache.cache.
     */
    private fun IconStyleLight.buildEraseRegular(): ImageVector {
        val current = EraseCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "EraseRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // The eraser shape
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The inner contour comes first here. Even-odd does not depend on order, so the
                // band between this contour and the outer one is filled, 1 unit thick along the
                // top, bottom and right.
                moveTo(3.566f, 4f)
                lineTo(1.166f, 8f)
                lineTo(3.566f, 12f)
                horizontalLineTo(15f)
                verticalLineTo(4f)
                horizontalLineTo(3.566f)
                close()
                // Outer contour with a pointed left end at (0, 8), straight edges at y 3 and y 13,
                // and a right side at x 16 with corners rounded by 0.5.
                moveTo(3f, 13f)
                horizontalLineTo(15.5f)
                curveTo(15.776f, 13f, 16f, 12.776f, 16f, 12.5f)
                verticalLineTo(3.5f)
                curveTo(16f, 3.224f, 15.776f, 3f, 15.5f, 3f)
                horizontalLineTo(3f)
                lineTo(0f, 8f)
                lineTo(3f, 13f)
                close()
            }
            // The "X" part of the icon
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The X is one contour of twelve points crossing at (9, 8). Each arm is 1 unit
                // wide, since edge points such as (6.525, 6.232) and (7.232, 5.525) differ by
                // 0.707 on each axis. Being its own path keeps it solid inside the eraser's hole.
                moveTo(8.293f, 8f)
                lineTo(6.525f, 6.232f)
                lineTo(7.232f, 5.525f)
                lineTo(9f, 7.293f)
                lineTo(10.768f, 5.525f)
                lineTo(11.475f, 6.232f)
                lineTo(9.707f, 8f)
                lineTo(11.475f, 9.768f)
                lineTo(10.768f, 10.475f)
                lineTo(9f, 8.707f)
                lineTo(7.232f, 10.475f)
                lineTo(6.525f, 9.768f)
                lineTo(8.293f, 8f)
                close()
            }
        }.build().also { EraseCache.cache = it }
    }
    /**
     * Three discs joined by thin links, cached in ShareCache.cache. It follows the same check,
     * build and store order as the light builders but extends StrongIconStyle.
     */
    private fun StrongIconStyle.buildShareAndroidStrong(): ImageVector {
        val current = ShareCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "ShareAndroidStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Starts on the top disc, radius 2 around (12, 3), and traces most of it. It then
                // leaves at (10.631, 4.458) for the link toward the left disc around (4, 8).
                moveTo(10f, 3f)
                curveTo(10f, 1.895f, 10.895f, 1f, 12f, 1f)
                curveTo(13.105f, 1f, 14f, 1.895f, 14f, 3f)
                curveTo(14f, 4.105f, 13.105f, 5f, 12f, 5f)
                curveTo(11.47f, 5f, 10.989f, 4.794f, 10.631f, 4.458f)
                // The links are straight bands: down to the left disc, around it, over to the
                // bottom disc around (12, 13), and back up to the top disc. Everything is one
                // contour, so no fill rule is involved.
                lineTo(5.91f, 7.404f)
                curveTo(5.968f, 7.592f, 6f, 7.792f, 6f, 8f)
                curveTo(6f, 8.206f, 5.969f, 8.404f, 5.911f, 8.591f)
                lineTo(10.629f, 11.543f)
                curveTo(10.987f, 11.207f, 11.47f, 11f, 12f, 11f)
                curveTo(13.105f, 11f, 14f, 11.895f, 14f, 13f)
                curveTo(14f, 14.105f, 13.105f, 15f, 12f, 15f)
                curveTo(10.895f, 15f, 10f, 14.105f, 10f, 13f)
                curveTo(10f, 12.787f, 10.033f, 12.581f, 10.095f, 12.389f)
                lineTo(5.386f, 9.442f)
                curveTo(5.027f, 9.787f, 4.538f, 10f, 4f, 10f)
                curveTo(2.895f, 10f, 2f, 9.105f, 2f, 8f)
                curveTo(2f, 6.895f, 2.895f, 6f, 4f, 6f)
                curveTo(4.536f, 6f, 5.023f, 6.211f, 5.382f, 6.554f)
                lineTo(10.096f, 3.614f)
                curveTo(10.034f, 3.42f, 10f, 3.214f, 10f, 3f)
                close()
            }
        }.build().also { ShareCache.cache = it }
    }
    /**
     * Speaker with two sound waves, cached in SpeakerCache.cache. Each wave and the body are
     * separate paths, so their fills never cancel each other.
     */
    private fun StrongIconStyle.buildSpeakerHigherStrong(): ImageVector {
        val current = SpeakerCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "SpeakerHigherStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Outer wave: a crescent from y 1.502 to 14.502. Its outer edge bulges to x 15.872
                // and its inner edge to 14.872, about 1 unit thick.
                moveTo(11.126f, 1.502f)
                verticalLineTo(2.502f)
                curveTo(12.029f, 2.502f, 14.872f, 4.208f, 14.872f, 8.173f)
                curveTo(14.872f, 12.226f, 11.952f, 13.502f, 11.126f, 13.502f)
                verticalLineTo(14.502f)
                curveTo(12.522f, 14.502f, 15.872f, 12.681f, 15.872f, 8.173f)
                curveTo(15.872f, 3.487f, 12.477f, 1.502f, 11.126f, 1.502f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Inner wave: the same crescent shape at a smaller size, from y 3.961 to 12.216,
                // reaching x 12.661 outside and 11.661 inside.
                moveTo(12.661f, 8.14f)
                curveTo(12.661f, 5.397f, 10.36f, 3.961f, 9.126f, 3.961f)
                verticalLineTo(4.961f)
                curveTo(9.642f, 4.961f, 11.661f, 5.791f, 11.661f, 8.14f)
                curveTo(11.661f, 10.447f, 9.662f, 11.216f, 9.126f, 11.216f)
                verticalLineTo(12.216f)
                curveTo(10.167f, 12.216f, 12.661f, 11.043f, 12.661f, 8.14f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Main Speaker body
                moveTo(1.628f, 5.509f)
                // A block from x 0.128 to about 2.7 with rounded left corners. It joins a cone
                // that widens at x 7.124 to the full height from y 1.498 to 14.383.
                curveTo(0.801f, 5.509f, 0.128f, 6.182f, 0.128f, 7.009f)
                verticalLineTo(9.071f)
                curveTo(0.128f, 9.898f, 0.801f, 10.571f, 1.628f, 10.571f)
                horizontalLineTo(2.718f)
                lineTo(7.124f, 14.383f)
                verticalLineTo(1.498f)
                lineTo(2.711f, 5.509f)
                horizontalLineTo(1.628f)
                close()
            }
        }.build().also { SpeakerCache.cache = it }
    }
    /**
     * Left-pointing arrow, cached in ArrowCache.cache.
     */
    private fun StrongIconStyle.buildArrowLeftStrong(): ImageVector {
        val current = ArrowCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "ArrowLeftStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The shaft spans y 7 to 9 and x 4.414 to 14. The head strokes are 2 units wide,
                // since (7.293, 1.293) and (8.707, 2.707) differ by 1.414 on each axis.
                moveTo(2f, 6.586f)
                lineTo(7.293f, 1.293f)
                lineTo(8.707f, 2.707f)
                lineTo(4.414f, 7f)
                lineTo(14f, 7f)
                verticalLineTo(9f)
                lineTo(4.414f, 9f)
                lineTo(8.707f, 13.293f)
                lineTo(7.293f, 14.707f)
                lineTo(2f, 9.414f)
                // The closing curve rounds the tip, bulging out to about x 1.41 between (2, 9.414)
                // and (2, 6.586).
                curveTo(1.219f, 8.633f, 1.219f, 7.367f, 2f, 6.586f)
                close()
            }
        }.build().also { ArrowCache.cache = it }
    }
    /**
     * Circle crossed by a diagonal bar, cached in BanCache.cache.
     */
    private fun StrongIconStyle.buildBanStrong(): ImageVector {
        val current = BanCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "BanStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer circle of radius 7 around (8, 8): 12.95 is 8 plus 7 divided by the square
                // root of 2, on the diagonal.
                moveTo(12.95f, 12.95f)
                curveTo(10.216f, 15.684f, 5.784f, 15.684f, 3.05f, 12.95f)
                curveTo(0.317f, 10.216f, 0.317f, 5.784f, 3.05f, 3.05f)
                curveTo(5.784f, 0.317f, 10.216f, 0.317f, 12.95f, 3.05f)
                curveTo(15.684f, 5.784f, 15.684f, 10.216f, 12.95f, 12.95f)
                close()
                // Even-odd cuts two circle segments of radius 5, each bounded by an arc and a
                // chord. The chords lie on x + y = 14.586 and x + y = 17.414, 2 units apart, so
                // both the bar and the ring are 2 units thick.
                moveTo(3.828f, 10.758f)
                lineTo(10.758f, 3.828f)
                curveTo(8.816f, 2.542f, 6.175f, 2.754f, 4.465f, 4.465f)
                curveTo(2.754f, 6.175f, 2.542f, 8.816f, 3.828f, 10.758f)
                close()
                // Second segment, mirroring the first across the line x + y = 16.
                moveTo(11.536f, 11.536f)
                curveTo(9.825f, 13.246f, 7.184f, 13.458f, 5.242f, 12.172f)
                lineTo(12.172f, 5.242f)
                curveTo(13.458f, 7.184f, 13.246f, 9.825f, 11.536f, 11.536f)
                close()
            }
        }.build().also { BanCache.cache = it }
    }
    /**
     * Gear with a round hole, cached in ConsentUtils.sharedInstance.
     */
    private fun StrongIconStyle.buildCogStrong(): ImageVector {
        val current = ConsentUtils.sharedInstance
        if (current != null) return current
        return ImageVector.Builder(
            name = "CogStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer contour alternates tooth tops with shallow concave bites around the
                // rim. One such bite runs from (6.345, 1) through (8, 1.836) to (9.654, 1).
                moveTo(4.22f, 1.881f)
                curveTo(4.867f, 1.48f, 5.583f, 1.18f, 6.345f, 1f)
                curveTo(6.719f, 1.507f, 7.321f, 1.836f, 8f, 1.836f)
                curveTo(8.678f, 1.836f, 9.28f, 1.507f, 9.654f, 1f)
                curveTo(10.417f, 1.179f, 11.132f, 1.48f, 11.779f, 1.881f)
                curveTo(11.685f, 2.504f, 11.878f, 3.162f, 12.358f, 3.641f)
                curveTo(12.838f, 4.121f, 13.496f, 4.314f, 14.119f, 4.22f)
                curveTo(14.519f, 4.867f, 14.82f, 5.583f, 15f, 6.345f)
                curveTo(14.493f, 6.72f, 14.164f, 7.321f, 14.164f, 8f)
                curveTo(14.164f, 8.679f, 14.493f, 9.28f, 15f, 9.655f)
                curveTo(14.82f, 10.417f, 14.519f, 11.132f, 14.119f, 11.78f)
                curveTo(13.496f, 11.686f, 12.838f, 11.879f, 12.358f, 12.358f)
                curveTo(11.878f, 12.838f, 11.686f, 13.496f, 11.779f, 14.119f)
                curveTo(11.132f, 14.52f, 10.417f, 14.821f, 9.654f, 15f)
                curveTo(9.28f, 14.493f, 8.678f, 14.164f, 8f, 14.164f)
                curveTo(7.321f, 14.164f, 6.719f, 14.493f, 6.345f, 15f)
                curveTo(5.583f, 14.82f, 4.867f, 14.519f, 4.22f, 14.119f)
                curveTo(4.314f, 13.496f, 4.121f, 12.838f, 3.641f, 12.359f)
                curveTo(3.162f, 11.879f, 2.504f, 11.686f, 1.881f, 11.78f)
                curveTo(1.48f, 11.132f, 1.179f, 10.417f, 1f, 9.654f)
                curveTo(1.507f, 9.28f, 1.836f, 8.678f, 1.836f, 8f)
                curveTo(1.836f, 7.322f, 1.507f, 6.72f, 1f, 6.346f)
                curveTo(1.179f, 5.583f, 1.48f, 4.868f, 1.881f, 4.22f)
                curveTo(2.504f, 4.314f, 3.161f, 4.121f, 3.641f, 3.641f)
                curveTo(4.121f, 3.162f, 4.314f, 2.504f, 4.22f, 1.881f)
                close()
                // Hole of radius 2.5 at (8, 8), cut out by even-odd.
                moveTo(8f, 10.5f)
                curveTo(9.381f, 10.5f, 10.5f, 9.381f, 10.5f, 8f)
                curveTo(10.5f, 6.619f, 9.381f, 5.5f, 8f, 5.5f)
                curveTo(6.619f, 5.5f, 5.5f, 6.619f, 5.5f, 8f)
                curveTo(5.5f, 9.381f, 6.619f, 10.5f, 8f, 10.5f)
                close()
            }
        }.build().also { ConsentUtils.sharedInstance = it }
    }
    /**
     * House with a door opening, cached in ThrowableExtensions.cache.
     */
    private fun StrongIconStyle.buildHouseStrong(): ImageVector {
        val current = ThrowableExtensions.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "HouseStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // The group has no transform arguments, so its path draws exactly as it would outside
            // it.
            group {
                path(
                    fill = SolidColor(Color.Black),
                    strokeLineWidth = 1f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f
                ) {
                    // One contour: walls run down to y 15.015, and a door gap from x 6.5 to 9.5
                    // rises to y 9.5. The eaves reach out to x 0.559 and 15.463 before meeting at
                    // the peak near (8, 0.5).
                    moveTo(13.992f, 8.14f)
                    verticalLineTo(15.015f)
                    horizontalLineTo(9.5f)
                    verticalLineTo(9.5f)
                    horizontalLineTo(6.5f)
                    verticalLineTo(15.015f)
                    horizontalLineTo(2.02f)
                    verticalLineTo(8.15f)
                    lineTo(1.27f, 8.908f)
                    lineTo(0.559f, 8.205f)
                    lineTo(2.41f, 6.333f)
                    lineTo(7.398f, 0.772f)
                    curveTo(7.719f, 0.412f, 8.281f, 0.411f, 8.603f, 0.772f)
                    lineTo(13.635f, 6.357f)
                    lineTo(15.463f, 8.205f)
                    lineTo(14.752f, 8.908f)
                    lineTo(13.992f, 8.14f)
                    close()
                }
            }
        }.build().also { ThrowableExtensions.cache = it }
    }
    /**
     * Heart, cached in HeartCache.cache.
     */
    @Suppress("UnusedReceiverParameter")
    private fun StrongIconStyle.buildHeartStrong(): ImageVector {
        val current = HeartCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "HeartStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Single contour with two lobes meeting in a notch at (8.028, 4.317). Both sides
                // then run down to a bottom point rounded around (8, 14.363).
                moveTo(14.131f, 2.43f)
                curveTo(12.696f, 1.249f, 10.316f, 1.41f, 9.134f, 2.771f)
                curveTo(8.619f, 3.363f, 8.263f, 3.906f, 8.028f, 4.317f)
                curveTo(7.783f, 3.897f, 7.394f, 3.346f, 6.794f, 2.747f)
                curveTo(5.447f, 1.4f, 3.28f, 1.264f, 1.862f, 2.437f)
                curveTo(1.066f, 3.095f, 0.558f, 4.193f, 0.503f, 5.373f)
                curveTo(0.447f, 6.552f, 0.844f, 7.628f, 1.619f, 8.403f)
                lineTo(7.302f, 14.075f)
                curveTo(7.495f, 14.268f, 7.748f, 14.363f, 8.002f, 14.363f)
                curveTo(8.255f, 14.363f, 8.509f, 14.267f, 8.703f, 14.074f)
                lineTo(14.38f, 8.396f)
                curveTo(15.154f, 7.62f, 15.549f, 6.544f, 15.492f, 5.364f)
                curveTo(15.436f, 4.184f, 14.927f, 3.088f, 14.131f, 2.43f)
                close()
            }
        }.build().also { HeartCache.cache = it }
    }
    /**
     * Person silhouette, cached in AvatarCache.cache.
     */
    @Suppress("UnusedReceiverParameter")
    private fun StrongIconStyle.buildAvatarStrong(): ImageVector {
        val current = AvatarCache.cache
        if (current != null) return current
        return ImageVector.Builder(
            name = "AvatarStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Shoulders span x 2 to 14, from y 8.875 to a flat bottom at 15. The top edge dips
                // to (8, 9.313) at the middle.
                moveTo(10.384f, 8.875f)
                curveTo(9.607f, 8.875f, 9.259f, 9.313f, 8f, 9.313f)
                curveTo(6.714f, 9.313f, 6.366f, 8.875f, 5.589f, 8.875f)
                curveTo(3.607f, 8.875f, 2f, 10.543f, 2f, 12.566f)
                verticalLineTo(15f)
                curveTo(3f, 15f, 13f, 15f, 14f, 15f)
                verticalLineTo(12.566f)
                curveTo(14f, 10.543f, 12.366f, 8.875f, 10.384f, 8.875f)
                close()
                // The head is an oval from x 4.571 to 11.429 and y 1 to 8. It ends above the
                // shoulders' top at 8.875, so the two subpaths never overlap and the default rule
                // fills both.
                moveTo(8f, 8f)
                curveTo(9.875f, 8f, 11.429f, 6.441f, 11.429f, 4.5f)
                curveTo(11.429f, 2.586f, 9.875f, 1f, 8f, 1f)
                curveTo(6.098f, 1f, 4.571f, 2.586f, 4.571f, 4.5f)
                curveTo(4.571f, 6.441f, 6.098f, 8f, 8f, 8f)
                close()
            }
        }.build().also { AvatarCache.cache = it }
    }

    /**
     * Dispatches on the index fixed at construction. Cases that cast receiver throw if it is null
     * or of another type. The inline cases and the else branch do not read receiver at all.
     */
    override fun get(): Any = when (index) {
        // The elvis operator binds more loosely than the call chain. The whole builder expression,
        // including the also{} that stores the result, therefore runs only when
        // MagnifierIcon.cache is null.
        0 -> MagnifierIcon.cache ?: ImageVector.Builder(
            name = "MagnifierRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // The lens has an outer radius of about 4.98 around (6.536, 6.536). It joins a
                // handle from (9.666, 10.373) to (14.441, 13.734) that is 1 unit wide, because its
                // ends differ by 0.707 on each axis.
                moveTo(14.441f, 13.734f)
                lineTo(10.373f, 9.666f)
                curveTo(11.074f, 8.808f, 11.513f, 7.728f, 11.513f, 6.536f)
                curveTo(11.513f, 3.792f, 9.28f, 1.559f, 6.536f, 1.559f)
                curveTo(3.792f, 1.559f, 1.559f, 3.792f, 1.559f, 6.536f)
                curveTo(1.559f, 9.28f, 3.791f, 11.513f, 6.536f, 11.513f)
                curveTo(7.728f, 11.513f, 8.808f, 11.075f, 9.666f, 10.373f)
                lineTo(13.734f, 14.441f)
                lineTo(14.441f, 13.734f)
                close()
                // Lens hole of radius about 3.98, traced opposite to the outer contour, so the
                // default non-zero rule leaves it empty.
                moveTo(6.536f, 10.512f)
                curveTo(4.343f, 10.512f, 2.559f, 8.728f, 2.559f, 6.535f)
                curveTo(2.559f, 4.342f, 4.343f, 2.558f, 6.536f, 2.558f)
                curveTo(8.729f, 2.558f, 10.513f, 4.342f, 10.513f, 6.535f)
                curveTo(10.513f, 8.728f, 8.729f, 10.512f, 6.536f, 10.512f)
                close()
            }
        }.build().also {
            // Runs after build(), so the next get() for index 0 returns this vector without
            // rebuilding.
            MagnifierIcon.cache = it
        }
        // Framed grid, cached in ScheduleCache.cache. It is built from six overlapping paths that
        // each fill independently.
        1 -> ScheduleCache.cache ?: ImageVector.Builder(
            name = "ScheduleRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // First of three vertical bars 1 unit wide, at x 4.5, 7.5 and 10.5, each from y 5
                // to 14.
                moveTo(4.5f, 14f)
                lineTo(4.5f, 5f)
                horizontalLineTo(5.5f)
                lineTo(5.5f, 14f)
                horizontalLineTo(4.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(7.5f, 14f)
                lineTo(7.5f, 5f)
                horizontalLineTo(8.5f)
                lineTo(8.5f, 14f)
                horizontalLineTo(7.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(10.5f, 14f)
                verticalLineTo(5f)
                horizontalLineTo(11.5f)
                verticalLineTo(14f)
                horizontalLineTo(10.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Even-odd cuts the inner rectangle (x 2.3 to 13.7, y 5 to 13.2) from the outer
                // one (x 1.5 to 14.5, y 2 to 14). This leaves a solid band 3 units high at the
                // top, with sides and bottom 0.8 thick.
                moveTo(13.7f, 5f)
                horizontalLineTo(2.3f)
                verticalLineTo(13.2f)
                horizontalLineTo(13.7f)
                verticalLineTo(5f)
                close()
                moveTo(1.5f, 2f)
                verticalLineTo(14f)
                horizontalLineTo(14.5f)
                verticalLineTo(2f)
                horizontalLineTo(1.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Horizontal rule 0.8 high at y 10.2 to 11. The next path adds another at y 7.2 to
                // 8.
                moveTo(14.5f, 11f)
                horizontalLineTo(1.5f)
                verticalLineTo(10.2f)
                horizontalLineTo(14.5f)
                verticalLineTo(11f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(14f, 8f)
                horizontalLineTo(2f)
                verticalLineTo(7.2f)
                horizontalLineTo(14f)
                verticalLineTo(8f)
                close()
            }
        }.build().also {
            ScheduleCache.cache = it
        }
        // Returns Backward15Regular from the receiver cast to IconStyleLight, with no cache check
        // here.
        2 -> (receiver as IconStyleLight).Backward15Regular
        // Handset outline, cached in cachedScreenImageVector imported from app.ui3.
        3 -> cachedScreenImageVector ?: ImageVector.Builder(
            name = "PhoneRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // This subpath is the inner edge of the handset outline, and the next is the outer
                // silhouette. Even-odd fills the band between them regardless of their order.
                moveTo(2.007f, 3.966f)
                verticalLineTo(4.09f)
                curveTo(2.007f, 5.269f, 2.781f, 8.111f, 5.342f, 10.672f)
                curveTo(7.904f, 13.235f, 10.732f, 14.005f, 11.912f, 14f)
                lineTo(11.917f, 14f)
                curveTo(12.3f, 14f, 12.823f, 13.737f, 13.307f, 13.208f)
                curveTo(13.765f, 12.706f, 13.968f, 12.208f, 13.997f, 11.97f)
                curveTo(13.992f, 11.961f, 13.986f, 11.949f, 13.978f, 11.934f)
                curveTo(13.933f, 11.849f, 13.851f, 11.727f, 13.723f, 11.576f)
                curveTo(13.468f, 11.275f, 13.097f, 10.935f, 12.68f, 10.631f)
                curveTo(12.261f, 10.324f, 11.84f, 10.087f, 11.497f, 9.959f)
                curveTo(11.311f, 9.89f, 11.199f, 9.872f, 11.144f, 9.866f)
                curveTo(11.133f, 9.879f, 11.121f, 9.894f, 11.106f, 9.913f)
                curveTo(11.031f, 10.014f, 10.959f, 10.136f, 10.852f, 10.317f)
                lineTo(10.839f, 10.34f)
                curveTo(10.743f, 10.501f, 10.604f, 10.736f, 10.436f, 10.936f)
                curveTo(10.272f, 11.132f, 9.968f, 11.435f, 9.497f, 11.524f)
                lineTo(9.493f, 11.525f)
                curveTo(9.09f, 11.6f, 8.72f, 11.506f, 8.445f, 11.398f)
                curveTo(8.162f, 11.286f, 7.893f, 11.123f, 7.653f, 10.954f)
                curveTo(7.172f, 10.615f, 6.684f, 10.161f, 6.262f, 9.738f)
                curveTo(5.839f, 9.315f, 5.385f, 8.828f, 5.046f, 8.347f)
                curveTo(4.877f, 8.107f, 4.714f, 7.838f, 4.602f, 7.555f)
                curveTo(4.494f, 7.281f, 4.401f, 6.913f, 4.474f, 6.512f)
                curveTo(4.559f, 6.037f, 4.86f, 5.73f, 5.059f, 5.562f)
                curveTo(5.262f, 5.392f, 5.5f, 5.251f, 5.662f, 5.156f)
                lineTo(5.666f, 5.154f)
                curveTo(5.675f, 5.149f, 5.684f, 5.143f, 5.692f, 5.138f)
                curveTo(5.869f, 5.034f, 5.989f, 4.964f, 6.089f, 4.89f)
                curveTo(6.107f, 4.877f, 6.122f, 4.865f, 6.134f, 4.855f)
                curveTo(6.128f, 4.8f, 6.109f, 4.688f, 6.041f, 4.503f)
                curveTo(5.913f, 4.16f, 5.676f, 3.739f, 5.369f, 3.32f)
                curveTo(5.065f, 2.903f, 4.725f, 2.532f, 4.424f, 2.277f)
                curveTo(4.273f, 2.149f, 4.151f, 2.067f, 4.066f, 2.022f)
                curveTo(4.051f, 2.014f, 4.04f, 2.008f, 4.03f, 2.004f)
                curveTo(3.937f, 2.015f, 3.777f, 2.056f, 3.563f, 2.161f)
                curveTo(3.311f, 2.284f, 3.039f, 2.467f, 2.79f, 2.695f)
                curveTo(2.309f, 3.134f, 2.051f, 3.602f, 2.007f, 3.966f)
                close()
                // The outer silhouette spans x 1 to 15 and y 1 to 15. Its ends are rounded near
                // (4.083, 1) and (11.917, 15).
                moveTo(7.051f, 5.301f)
                curveTo(6.900f, 5.589f, 6.550f, 5.795f, 6.215f, 5.991f)
                curveTo(5.852f, 6.204f, 5.508f, 6.406f, 5.458f, 6.690f)
                curveTo(5.349f, 7.275f, 6.145f, 8.208f, 6.969f, 9.031f)
                curveTo(7.792f, 9.855f, 8.725f, 10.651f, 9.310f, 10.542f)
                curveTo(9.589f, 10.489f, 9.790f, 10.148f, 10.003f, 9.788f)
                curveTo(10.202f, 9.452f, 10.410f, 9.100f, 10.699f, 8.949f)
                curveTo(11.822f, 8.371f, 15.000f, 10.869f, 15.000f, 11.917f)
                curveTo(15.000f, 13.047f, 13.482f, 15.000f, 11.917f, 15.000f)
                curveTo(10.440f, 15.007f, 7.364f, 14.108f, 4.634f, 11.379f)
                curveTo(1.905f, 8.650f, 1.007f, 5.560f, 1.007f, 4.090f)
                lineTo(1.0f, 4.083f)
                curveTo(0.993f, 2.525f, 2.953f, 1.000f, 4.083f, 1.000f)
                curveTo(5.131f, 1.000f, 7.629f, 4.178f, 7.051f, 5.301f)
                close()
            }
        }.build().also {
            // Stored after build(), like the other inline cases.
            cachedScreenImageVector = it
        }
        // Clock face, stored in GraphicsUtils.defaultBrushFactory.
        4 -> GraphicsUtils.defaultBrushFactory ?: ImageVector.Builder(
            name = "ClockRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // The group has no transform, so it draws like its path alone.
            group {
                path(
                    fill = SolidColor(Color.Black),
                    strokeLineWidth = 1f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Circles of radius 6.5 and 7.5 around (8, 8). Even-odd leaves a ring 1 unit
                    // thick between them.
                    moveTo(8f, 1.5f)
                    curveTo(4.41f, 1.5f, 1.5f, 4.41f, 1.5f, 8f)
                    curveTo(1.5f, 11.59f, 4.41f, 14.5f, 8f, 14.5f)
                    curveTo(11.59f, 14.5f, 14.5f, 11.59f, 14.5f, 8f)
                    curveTo(14.5f, 4.41f, 11.59f, 1.5f, 8f, 1.5f)
                    close()
                    moveTo(0.5f, 8f)
                    curveTo(0.5f, 3.858f, 3.858f, 0.5f, 8f, 0.5f)
                    curveTo(12.142f, 0.5f, 15.5f, 3.858f, 15.5f, 8f)
                    curveTo(15.5f, 12.142f, 12.142f, 15.5f, 8f, 15.5f)
                    curveTo(3.858f, 15.5f, 0.5f, 12.142f, 0.5f, 8f)
                    close()
                    // The hands are a 1-unit vertical from y 3 down to the centre and a diagonal
                    // out to about (11, 11). They lie inside both circles, so even-odd counts
                    // three overlaps and fills them.
                    moveTo(7.5f, 3f)
                    horizontalLineTo(8.5f)
                    verticalLineTo(7.793f)
                    lineTo(11.354f, 10.646f)
                    lineTo(10.646f, 11.354f)
                    lineTo(7.5f, 8.207f)
                    verticalLineTo(3f)
                    close()
                }
            }
        }.build().also {
            GraphicsUtils.defaultBrushFactory = it
        }
        // with() brings ViewDragCallback into scope, so its member extension languageRegular can
        // be called on the receiver cast to IconStyleLight.
        5 -> with(ViewDragCallback) { (receiver as IconStyleLight).languageRegular() }
        // Monitor, cached in ComputerIcon.cache.
        6 -> ComputerIcon.cache ?: ImageVector.Builder(
            name = "ComputerRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Even-odd cuts the screen, x 2 to 14 and y 3 to 11, out of the body, x 1 to 15
                // and y 2 to 12 with corners of radius 0.5. This leaves a 1-unit frame.
                moveTo(2f, 3f)
                verticalLineTo(11f)
                horizontalLineTo(14f)
                verticalLineTo(3f)
                horizontalLineTo(2f)
                close()
                moveTo(1.5f, 2f)
                curveTo(1.224f, 2f, 1f, 2.224f, 1f, 2.5f)
                verticalLineTo(11.5f)
                curveTo(1f, 11.776f, 1.224f, 12f, 1.5f, 12f)
                horizontalLineTo(14.5f)
                curveTo(14.776f, 12f, 15f, 11.776f, 15f, 11.5f)
                verticalLineTo(2.5f)
                curveTo(15f, 2.224f, 14.776f, 2f, 14.5f, 2f)
                horizontalLineTo(1.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Base bar from x 1 to 15 at y 13 to 14, separated from the body by a 1-unit gap.
                moveTo(15f, 14f)
                horizontalLineTo(1f)
                verticalLineTo(13f)
                horizontalLineTo(15f)
                verticalLineTo(14f)
                close()
            }
        }.build().also {
            ComputerIcon.cache = it
        }
        // Compass, cached in CompassIcon.cache.
        7 -> CompassIcon.cache ?: ImageVector.Builder(
            name = "CompassRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The circles of radius 6 and 7 around (8, 8) form a 1-unit ring under even-odd.
                moveTo(8f, 14f)
                curveTo(11.314f, 14f, 14f, 11.314f, 14f, 8f)
                curveTo(14f, 4.686f, 11.314f, 2f, 8f, 2f)
                curveTo(4.686f, 2f, 2f, 4.686f, 2f, 8f)
                curveTo(2f, 11.314f, 4.686f, 14f, 8f, 14f)
                close()
                moveTo(8f, 15f)
                curveTo(11.866f, 15f, 15f, 11.866f, 15f, 8f)
                curveTo(15f, 4.134f, 11.866f, 1f, 8f, 1f)
                curveTo(4.134f, 1f, 1f, 4.134f, 1f, 8f)
                curveTo(1f, 11.866f, 4.134f, 15f, 8f, 15f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The needle is a diamond along the diagonal from (5.172, 10.828) to (10.828,
                // 5.172). Its centre has a hole of radius 0.5, cut by even-odd in the same path.
                moveTo(5.172f, 10.828f)
                curveTo(5.562f, 11.219f, 8.317f, 9.098f, 8.707f, 8.707f)
                curveTo(9.098f, 8.317f, 11.219f, 5.562f, 10.828f, 5.172f)
                curveTo(10.438f, 4.781f, 7.683f, 6.902f, 7.293f, 7.293f)
                curveTo(6.902f, 7.683f, 4.781f, 10.438f, 5.172f, 10.828f)
                close()
                moveTo(8f, 8.5f)
                curveTo(8.276f, 8.5f, 8.5f, 8.276f, 8.5f, 8f)
                curveTo(8.5f, 7.724f, 8.276f, 7.5f, 8f, 7.5f)
                curveTo(7.724f, 7.5f, 7.5f, 7.724f, 7.5f, 8f)
                curveTo(7.5f, 8.276f, 7.724f, 8.5f, 8f, 8.5f)
                close()
            }
        }.build().also {
            CompassIcon.cache = it
        }
        // Empty round outline, stored in MediaRouteUtils.icon.
        8 -> MediaRouteUtils.icon ?: ImageVector.Builder(
            name = "CheckboxRoundRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            group {
                path(
                    fill = SolidColor(Color.Black),
                    strokeLineWidth = 1f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f
                ) {
                    // Outer circle of radius 7.5 around (8.001, 8), with an inner circle of radius
                    // 6.5 traced the other way. The default non-zero rule fills only the 1-unit
                    // ring.
                    moveTo(8.001f, 0.5f)
                    curveTo(3.865f, 0.5f, 0.501f, 3.864f, 0.501f, 8f)
                    curveTo(0.501f, 12.136f, 3.865f, 15.5f, 8.001f, 15.5f)
                    curveTo(12.137f, 15.5f, 15.501f, 12.136f, 15.501f, 8f)
                    curveTo(15.501f, 3.864f, 12.136f, 0.5f, 8.001f, 0.5f)
                    close()
                    moveTo(8.001f, 14.5f)
                    curveTo(4.417f, 14.5f, 1.501f, 11.584f, 1.501f, 8f)
                    curveTo(1.501f, 4.416f, 4.417f, 1.5f, 8.001f, 1.5f)
                    curveTo(11.585f, 1.5f, 14.501f, 4.416f, 14.501f, 8f)
                    curveTo(14.501f, 11.584f, 11.585f, 14.5f, 8.001f, 14.5f)
                    close()
                }
            }
        }.build().also {
            MediaRouteUtils.icon = it
        }
        // Page with a cut corner and text lines, cached in DocumentIcon.cache.
        9 -> DocumentIcon.cache ?: ImageVector.Builder(
            name = "DocumentRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Inner edge spanning x 3 to 13 and y 2 to 14, with the bottom-right corner cut
                // from (10.586, 14) to (13, 11.586).
                moveTo(13f, 2f)
                horizontalLineTo(3f)
                verticalLineTo(14f)
                horizontalLineTo(10.586f)
                lineTo(13f, 11.586f)
                verticalLineTo(2f)
                close()
                // Outer edge spanning x 2 to 14 and y 1 to 15, with its cut corner from (14,
                // 11.793) to (10.793, 15). Even-odd fills the 1-unit band between the two edges.
                moveTo(14f, 1f)
                verticalLineTo(11.793f)
                curveTo(14f, 11.925f, 13.947f, 12.053f, 13.854f, 12.146f)
                lineTo(11.146f, 14.854f)
                curveTo(11.053f, 14.947f, 10.925f, 15f, 10.793f, 15f)
                horizontalLineTo(2f)
                verticalLineTo(1f)
                horizontalLineTo(14f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Relative moves from (4, 3): +8 across reaches (12, 3), +1 down (12, 4), and -8
                // back (4, 4), making an 8-by-1 bar. The next rows repeat it 2 units lower each
                // time.
                moveTo(4f, 3f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-8f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                moveTo(4f, 5f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-8f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                moveTo(4f, 7f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-8f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                moveTo(4f, 9f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-8f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // The last row is 5 units long, ending at x 9.
                moveTo(4f, 11f)
                horizontalLineToRelative(5f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-5f)
                close()
            }
        }.build().also { DocumentIcon.cache = it }
        // Indices 10 to 20 require an IconStyleLight receiver, and 21 to 28 a StrongIconStyle
        // receiver.
        10 -> (receiver as IconStyleLight).buildYoutubeRegular()
        // Reads clearSpeechRegular from the receiver cast to IconStyleLight.
        11 -> (receiver as IconStyleLight).clearSpeechRegular
        // buildNextIcon takes the receiver as an ordinary argument, not as an extension receiver.
        12 -> buildNextIcon(receiver as IconStyleLight)
        13 -> (receiver as IconStyleLight).buildSunRegular()
        14 -> (receiver as IconStyleLight).buildTrashRegular()
        15 -> (receiver as IconStyleLight).buildChromecastRegular()
        16 -> (receiver as IconStyleLight).buildFacebookSquaredRegular()
        17 -> (receiver as IconStyleLight).buildAngleDownRegular()
        // with(ResourceUtils) brings getSpeakerIcon into scope as a member extension on the
        // IconStyleLight receiver.
        18 -> with(ResourceUtils) { (receiver as IconStyleLight).getSpeakerIcon() }
        19 -> (receiver as IconStyleLight).buildEraseRegular()
        20 -> (receiver as IconStyleLight).CheckIcon
        // The cast throws unless the receiver is a StrongIconStyle.
        21 -> (receiver as StrongIconStyle).buildShareAndroidStrong()
        22 -> (receiver as StrongIconStyle).buildSpeakerHigherStrong()
        23 -> (receiver as StrongIconStyle).buildArrowLeftStrong()
        24 -> (receiver as StrongIconStyle).buildBanStrong()
        25 -> (receiver as StrongIconStyle).buildCogStrong()
        26 -> (receiver as StrongIconStyle).buildHouseStrong()
        27 -> (receiver as StrongIconStyle).buildHeartStrong()
        // Any index above 28 or below 0 reaches the else branch.
        28 -> (receiver as StrongIconStyle).buildAvatarStrong()
        else -> DrawableFactory.cache ?: ImageVector.Builder(
            name = "AngleUpStrong",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Upward chevron for the else branch, cached in DrawableFactory.cache.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The arms are 2 units thick: (14.707, 10.293) and (13.293, 11.707) differ by
                // 1.414 on each axis. The inner apex is (8, 6.414).
                moveTo(9.414f, 5f)
                lineTo(14.707f, 10.293f)
                lineTo(13.293f, 11.707f)
                lineTo(8f, 6.414f)
                lineTo(2.707f, 11.707f)
                lineTo(1.293f, 10.293f)
                lineTo(6.586f, 5f)
                // The closing curve rounds the outer apex, rising to about y 4.41 between (9.414,
                // 5) and (6.586, 5).
                curveTo(7.367f, 4.219f, 8.633f, 4.219f, 9.414f, 5f)
                close()
            }
        }.build().also { DrawableFactory.cache = it }
    }
}
