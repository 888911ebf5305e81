/*
 * Builds 16 by 16 vector icons as extension properties on the IconStyle alias, each returning an
 * ImageVector made of black filled paths. Every property follows the same pattern. A private
 * nullable top-level variable holds the built vector, and the getter returns it when it is
 * non-null. Otherwise the getter runs ImageVector.Builder with a 16dp default size over a 16-unit
 * viewport, adds one or more paths, calls build(), stores the result and returns it. Each getter
 * reads and writes only its own cache variable, so the properties can be read in any order. Holes
 * are cut either with the EvenOdd fill rule or, under NonZero, by tracing an inner subpath in the
 * opposite direction.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight as IconStyle

// Each icon is built on first access and cached afterwards.
private var envelopeCache: ImageVector? = null

/**
 * Returns the envelope outline: a 14 by 10 rectangle with a V between its top corners, drawn as
 * one filled shape with two holes cut into it.
 */
val IconStyle.envelope: ImageVector
    get() {
        // Once the cache is filled, this returns before any path work. The !! is needed because
        // Kotlin cannot smart-cast a mutable top-level var after a null check.
        if (envelopeCache != null) return envelopeCache!!
        // The 16dp default size equals the 16-unit viewport, so at default size one path unit is
        // one dp and each 1-unit band below renders 1dp wide.
        envelopeCache = ImageVector.Builder(
            name = "EnvelopeRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // EvenOdd leaves unfilled any point enclosed by an even number of subpaths. The third
            // subpath, the outer rectangle, encloses the other two, so those two become holes and
            // only the rim and the V between them stay black.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                // First hole: the lower body. It runs from the left wall at y 4.707 down to y 12
                // and across to x 14, then up the right wall and along the diagonal into the
                // rounded point below y 10.
                moveTo(2.0F, 4.707F)
                verticalLineTo(12.0F)
                horizontalLineTo(14.0F)
                verticalLineTo(4.707F)
                lineTo(8.707F, 10.0F)
                // The two control points sit 0.391 below the endpoints, which rounds the bottom of
                // the V instead of leaving a sharp corner.
                curveTo(8.317F, 10.391F, 7.683F, 10.391F, 7.293F, 10.0F)
                lineTo(2.0F, 4.707F)
                close()
                // Second hole: the triangle under the top edge. Its left side, (2.707, 4) to (8,
                // 9.293), is parallel to the first hole's edge from (2, 4.707) to (7.293, 10). The
                // offset between them is (0.707, -0.707), which is 1.0 unit perpendicular to the
                // lines, so the V strokes are 1 unit thick.
                moveTo(13.293F, 4.0F)
                horizontalLineTo(2.707F)
                lineTo(8.0F, 9.293F)
                lineTo(13.293F, 4.0F)
                close()
                // Outer rectangle x 1..15, y 3..13. Against the holes it leaves 1-unit walls: the
                // top at y 3 against the triangle's y 4, the sides at 1 and 15 against 2 and 14,
                // and the bottom at 13 against 12.
                moveTo(1.0F, 3.0F)
                verticalLineTo(13.0F)
                horizontalLineTo(15.0F)
                verticalLineTo(3.0F)
                horizontalLineTo(1.0F)
                close()
            }
        }.build()
        // Returns the stored instance rather than a fresh build, so every caller after the first
        // shares the same ImageVector object.
        return envelopeCache!!
    }


/**
 * Holds the speakerLower vector once built; stays null until the first read.
 */
private var speakerLowerCache: ImageVector? = null

/**
 * Returns a box with a flared cone and one curved band to its right, built from two separate
 * NonZero paths that do not touch.
 */
val IconStyle.speakerLower: ImageVector
    get() {
        if (speakerLowerCache != null) return speakerLowerCache!!
        speakerLowerCache = ImageVector.Builder(
            name = "SpeakerLowerRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // The curved band is a closed shape between an inner curve peaking at x 13.266 and an
            // outer curve peaking at x 14.266. Short vertical steps of 1 unit at x 10.731 join the
            // two curves, so the band is about 1 unit thick.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(10.731F, 12.276F)
                verticalLineTo(11.276F)
                curveTo(11.268F, 11.276F, 13.266F, 10.506F, 13.266F, 8.2F)
                curveTo(13.266F, 5.851F, 11.247F, 5.021F, 10.731F, 5.021F)
                verticalLineTo(4.021F)
                curveTo(11.965F, 4.021F, 14.266F, 5.457F, 14.266F, 8.2F)
                curveTo(14.267F, 11.103F, 11.772F, 12.276F, 10.731F, 12.276F)
                close()
            }
            // This second path is hollow. Under NonZero a hole appears only where an inner subpath
            // winds the other way. The outer outline runs clockwise on screen, down its right edge
            // at x 8.729, and the inner one runs counterclockwise, up at x 7.729, so their
            // windings cancel inside.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(8.729F, 14.444F)
                lineTo(4.323F, 10.632F)
                horizontalLineTo(3.233F)
                curveTo(2.406F, 10.632F, 1.733F, 9.959F, 1.733F, 9.132F)
                verticalLineTo(7.07F)
                curveTo(1.733F, 6.243F, 2.406F, 5.57F, 3.233F, 5.57F)
                horizontalLineTo(4.316F)
                lineTo(8.729F, 1.556F)
                verticalLineTo(14.444F)
                close()
                // Inner subpath: its box spans x 2.733..4.695 against the outer 1.733, and its
                // back edge is x 7.729 against 8.729, which leaves 1-unit walls.
                moveTo(3.233F, 6.57F)
                curveTo(2.957F, 6.57F, 2.733F, 6.795F, 2.733F, 7.07F)
                verticalLineTo(9.132F)
                curveTo(2.733F, 9.407F, 2.957F, 9.632F, 3.233F, 9.632F)
                horizontalLineTo(4.695F)
                lineTo(7.729F, 12.256F)
                verticalLineTo(3.818F)
                lineTo(4.703F, 6.57F)
                horizontalLineTo(3.233F)
                close()
            }
        }.build()
        return speakerLowerCache!!
    }


/**
 * Cache for the stop square; null until its getter is first read.
 */
private var stopCache: ImageVector? = null

/**
 * Returns a solid square: one path with one subpath and no holes.
 */
val IconStyle.stop: ImageVector
    get() {
        if (stopCache != null) return stopCache!!
        stopCache = ImageVector.Builder(
            name = "StopRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // The square spans 2.685 to 13.315 on both axes, 10.63 units per side. Because 2.685 +
            // 13.315 = 16, it is centred at (8, 8).
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(13.315F, 2.685F)
                horizontalLineTo(2.685F)
                verticalLineTo(13.315F)
                horizontalLineTo(13.315F)
                verticalLineTo(2.685F)
                close()
            }
        }.build()
        return stopCache!!
    }


private var codeCache: ImageVector? = null

/**
 * Returns a framed square holding two angle brackets with a slanted stroke between them, drawn as
 * two EvenOdd paths.
 */
val IconStyle.code: ImageVector
    get() {
        if (codeCache != null) return codeCache!!
        codeCache = ImageVector.Builder(
            name = "CodeRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Frame: outer square 1..15 and inner square 2..14. EvenOdd cuts out the inner square
            // whatever its direction, leaving a 1-unit border.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(1.0F, 1.0F)
                horizontalLineTo(15.0F)
                verticalLineTo(15.0F)
                horizontalLineTo(1.0F)
                verticalLineTo(1.0F)
                close()
                moveTo(2.0F, 2.0F)
                verticalLineTo(14.0F)
                horizontalLineTo(14.0F)
                verticalLineTo(2.0F)
                horizontalLineTo(2.0F)
                close()
            }
            // Three disjoint subpaths, none nested, so EvenOdd fills each one fully: a
            // left-pointing bracket, the slanted stroke and a right-pointing bracket.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                // Left bracket: its rounded tip is at x 3.0, its arms end at x 6.24, and its inner
                // notch reaches back to x 4.439 at y 8.15.
                moveTo(6.24F, 6.343F)
                lineTo(3.241F, 7.64F)
                curveTo(3.075F, 7.715F, 3.0F, 7.872F, 3.0F, 8.007F)
                verticalLineTo(8.292F)
                curveTo(3.0F, 8.427F, 3.075F, 8.585F, 3.241F, 8.66F)
                lineTo(6.24F, 9.958F)
                verticalLineTo(8.915F)
                lineTo(4.439F, 8.15F)
                lineTo(6.24F, 7.385F)
                verticalLineTo(6.343F)
                close()
                // Slanted stroke: a parallelogram from x 8.795..9.865 at y 5 down to x
                // 6.421..7.499 at y 11.27, about 1.07 wide measured horizontally.
                moveTo(9.865F, 5.0F)
                horizontalLineTo(8.795F)
                lineTo(6.421F, 11.27F)
                horizontalLineTo(7.499F)
                lineTo(9.865F, 5.0F)
                close()
                // The right bracket mirrors the left about x 8.143. The pairs 3.241 and 13.045,
                // 6.24 and 10.046, and 4.439 and 11.847 each average 8.143.
                moveTo(13.045F, 7.64F)
                lineTo(10.046F, 6.343F)
                verticalLineTo(7.385F)
                lineTo(11.847F, 8.15F)
                lineTo(10.046F, 8.915F)
                verticalLineTo(9.958F)
                lineTo(13.045F, 8.66F)
                curveTo(13.21F, 8.585F, 13.286F, 8.427F, 13.286F, 8.292F)
                verticalLineTo(8.007F)
                curveTo(13.286F, 7.872F, 13.21F, 7.715F, 13.045F, 7.64F)
                close()
            }
        }.build()
        return codeCache!!
    }


private var bellCache: ImageVector? = null

/**
 * Returns a bell outline with a hollow clapper, drawn as one EvenOdd path of three subpaths inside
 * a group.
 */
val IconStyle.bell: ImageVector
    get() {
        if (bellCache != null) return bellCache!!
        bellCache = ImageVector.Builder(
            name = "BellRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // A rotation of 0 leaves the coordinates unchanged, so the group only nests the path.
            group(rotate = 0.0F) {
                // The second subpath is the outer silhouette and encloses the other two. EvenOdd
                // therefore turns the first subpath, the bell interior, and the third, the clapper
                // interior, into holes, leaving outlines.
                path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                    // Inner edge of the bell: it starts at the top loop near (7.578, 1.266),
                    // descends the left side at x 4.0 and closes along y 13 between x 2.757 and
                    // 13.243.
                    moveTo(7.578F, 1.266F)
                    curveTo(7.496F, 1.461F, 7.488F, 1.73F, 7.5F, 1.977F)
                    lineTo(7.524F, 2.5F)
                    horizontalLineTo(7.0F)
                    curveTo(6.394F, 2.5F, 5.929F, 2.66F, 5.561F, 2.923F)
                    curveTo(5.189F, 3.188F, 4.888F, 3.58F, 4.652F, 4.086F)
                    curveTo(4.174F, 5.111F, 4.0F, 6.523F, 4.0F, 8.0F)
                    verticalLineTo(11.0F)
                    curveTo(4.0F, 11.403F, 3.806F, 11.786F, 3.589F, 12.095F)
                    curveTo(3.365F, 12.417F, 3.069F, 12.725F, 2.769F, 12.99F)
                    curveTo(2.765F, 12.993F, 2.761F, 12.997F, 2.757F, 13.0F)
                    lineTo(13.243F, 13.0F)
                    curveTo(13.239F, 12.997F, 13.235F, 12.993F, 13.231F, 12.99F)
                    curveTo(12.931F, 12.725F, 12.635F, 12.417F, 12.411F, 12.095F)
                    curveTo(12.194F, 11.786F, 12.0F, 11.403F, 12.0F, 11.0F)
                    verticalLineTo(8.0F)
                    curveTo(12.0F, 6.523F, 11.826F, 5.111F, 11.348F, 4.086F)
                    curveTo(11.112F, 3.58F, 10.811F, 3.188F, 10.439F, 2.923F)
                    curveTo(10.071F, 2.66F, 9.606F, 2.5F, 9.0F, 2.5F)
                    horizontalLineTo(8.476F)
                    lineTo(8.501F, 1.977F)
                    curveTo(8.512F, 1.732F, 8.503F, 1.462F, 8.421F, 1.267F)
                    curveTo(8.385F, 1.18F, 8.341F, 1.127F, 8.294F, 1.094F)
                    curveTo(8.249F, 1.063F, 8.164F, 1.024F, 7.998F, 1.024F)
                    curveTo(7.833F, 1.024F, 7.749F, 1.063F, 7.704F, 1.094F)
                    curveTo(7.657F, 1.127F, 7.614F, 1.179F, 7.578F, 1.266F)
                    close()
                    // Outer silhouette: the top loop reaches y 0.024, the flared sides reach about
                    // x 0.96 and 15.04, and the bottom runs along y 14 with a bulge dropping to y
                    // 16 between x 5.618 and 10.441. Against the interior's y 13, the base is 1
                    // unit thick.
                    moveTo(7.132F, 0.274F)
                    curveTo(7.372F, 0.107F, 7.665F, 0.024F, 7.998F, 0.024F)
                    curveTo(8.332F, 0.024F, 8.625F, 0.107F, 8.865F, 0.273F)
                    curveTo(9.103F, 0.439F, 9.251F, 0.661F, 9.343F, 0.88F)
                    curveTo(9.434F, 1.095F, 9.475F, 1.323F, 9.493F, 1.529F)
                    curveTo(10.077F, 1.6F, 10.586F, 1.799F, 11.02F, 2.109F)
                    curveTo(11.566F, 2.499F, 11.965F, 3.045F, 12.254F, 3.664F)
                    curveTo(12.825F, 4.889F, 13.0F, 6.477F, 13.0F, 8.0F)
                    verticalLineTo(11.0F)
                    curveTo(13.0F, 11.097F, 13.056F, 11.273F, 13.23F, 11.522F)
                    curveTo(13.396F, 11.759F, 13.631F, 12.009F, 13.894F, 12.241F)
                    curveTo(14.155F, 12.471F, 14.428F, 12.671F, 14.659F, 12.813F)
                    curveTo(14.775F, 12.883F, 14.873F, 12.935F, 14.949F, 12.968F)
                    curveTo(15.011F, 12.995F, 15.039F, 13.002F, 15.039F, 13.002F)
                    curveTo(15.039F, 13.002F, 15.034F, 13.001F, 15.026F, 13.001F)
                    lineTo(15.0F, 14.0F)
                    horizontalLineTo(10.441F)
                    curveTo(10.374F, 14.305F, 10.245F, 14.656F, 10.026F, 14.98F)
                    curveTo(9.652F, 15.534F, 9.015F, 16.0F, 8.04F, 16.0F)
                    curveTo(7.067F, 16.0F, 6.425F, 15.535F, 6.045F, 14.984F)
                    curveTo(5.822F, 14.66F, 5.688F, 14.307F, 5.618F, 14.0F)
                    lineTo(1.0F, 14.0F)
                    lineTo(0.974F, 13.001F)
                    curveTo(0.966F, 13.001F, 0.961F, 13.002F, 0.961F, 13.002F)
                    curveTo(0.961F, 13.002F, 0.989F, 12.995F, 1.051F, 12.968F)
                    curveTo(1.127F, 12.935F, 1.225F, 12.883F, 1.341F, 12.813F)
                    curveTo(1.572F, 12.671F, 1.846F, 12.471F, 2.107F, 12.241F)
                    curveTo(2.369F, 12.009F, 2.604F, 11.759F, 2.77F, 11.522F)
                    curveTo(2.944F, 11.273F, 3.0F, 11.097F, 3.0F, 11.0F)
                    verticalLineTo(8.0F)
                    curveTo(3.0F, 6.477F, 3.175F, 4.889F, 3.746F, 3.664F)
                    curveTo(4.035F, 3.045F, 4.434F, 2.499F, 4.98F, 2.109F)
                    curveTo(5.414F, 1.799F, 5.922F, 1.6F, 6.506F, 1.529F)
                    curveTo(6.524F, 1.324F, 6.565F, 1.096F, 6.655F, 0.881F)
                    curveTo(6.746F, 0.662F, 6.894F, 0.439F, 7.132F, 0.274F)
                    close()
                    // Clapper hole, x 6.658..9.404, from y 14 down to y 15, which leaves 1 unit of
                    // the bulge below it.
                    moveTo(6.658F, 14.0F)
                    curveTo(6.706F, 14.136F, 6.775F, 14.281F, 6.868F, 14.416F)
                    curveTo(7.086F, 14.732F, 7.436F, 15.0F, 8.04F, 15.0F)
                    curveTo(8.643F, 15.0F, 8.986F, 14.733F, 9.197F, 14.42F)
                    curveTo(9.29F, 14.284F, 9.357F, 14.138F, 9.404F, 14.0F)
                    lineTo(6.658F, 14.0F)
                    close()
                }
            }
        }.build()
        return bellCache!!
    }


private var graphLineCache: ImageVector? = null

/**
 * Returns chart axes with a zigzag line, drawn as two subpaths in one EvenOdd path.
 */
val IconStyle.graphLine: ImageVector
    get() {
        if (graphLineCache != null) return graphLineCache!!
        graphLineCache = ImageVector.Builder(
            name = "GraphLineRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // A scale of 1 on both axes leaves the coordinates unchanged, so the group only nests
            // the path.
            group(scaleX = 1.0f, scaleY = 1.0f) {
                // The two subpaths do not overlap, so EvenOdd fills both of them fully.
                path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                    // Axes: a vertical bar x 0..1 from y 0.5 down, joined to a horizontal bar y
                    // 15..16 reaching x 16. The final curve rounds the outer corner into (0, 16).
                    moveTo(0.0F, 15.0F)
                    verticalLineTo(0.5F)
                    horizontalLineTo(1.0F)
                    verticalLineTo(15.0F)
                    horizontalLineTo(16.0F)
                    verticalLineTo(16.0F)
                    horizontalLineTo(1.0F)
                    curveTo(0.448F, 16.0F, 0.0F, 15.552F, 0.0F, 15.0F)
                    close()
                    // Zigzag band through (2.5, 11), (6.5, 7), (10, 10.5) and (15.5, 5.5). Its
                    // start cap steps from (2.854, 11.354) to (2.146, 10.646), an offset of
                    // (0.708, 0.708) whose length is about 1.0, so the band is 1 unit thick.
                    moveTo(15.836F, 5.87F)
                    lineTo(9.984F, 11.191F)
                    lineTo(6.5F, 7.707F)
                    lineTo(2.854F, 11.354F)
                    lineTo(2.146F, 10.646F)
                    lineTo(6.5F, 6.293F)
                    lineTo(10.016F, 9.809F)
                    lineTo(15.164F, 5.13F)
                    lineTo(15.836F, 5.87F)
                    close()
                }
            }
        }.build()
        return graphLineCache!!
    }


private var funnelCache: ImageVector? = null

/**
 * Returns a funnel outline as one EvenOdd path. The first subpath is the inner shape, the second
 * the outer, and EvenOdd cuts the first out of the second.
 */
val IconStyle.funnel: ImageVector
    get() {
        if (funnelCache != null) return funnelCache!!
        funnelCache = ImageVector.Builder(
            name = "FunnelRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                // Inner shape: the top runs x 3..13 at y 3 and slopes in from y 5.054 to a stem x
                // 7..9 at y 8.645, which runs down to y 13.
                moveTo(9.0F, 8.645F)
                lineTo(13.0F, 5.054F)
                verticalLineTo(3.0F)
                horizontalLineTo(3.0F)
                verticalLineTo(5.054F)
                lineTo(7.0F, 8.645F)
                verticalLineTo(13.0F)
                horizontalLineTo(9.0F)
                verticalLineTo(8.645F)
                close()
                // Outer shape with corners of radius 0.5, the control points 0.276 in from each
                // end. Its top runs x 2..14 at y 2 and its stem x 6..10 down to y 14. Against the
                // inner shape the walls are 1 unit thick: 2 against 3, 14 against 13, 6 against 7,
                // 10 against 9, and y 14 against 13.
                moveTo(2.0F, 5.5F)
                verticalLineTo(2.5F)
                curveTo(2.0F, 2.224F, 2.224F, 2.0F, 2.5F, 2.0F)
                horizontalLineTo(13.5F)
                curveTo(13.776F, 2.0F, 14.0F, 2.224F, 14.0F, 2.5F)
                verticalLineTo(5.5F)
                lineTo(10.0F, 9.091F)
                verticalLineTo(13.5F)
                curveTo(10.0F, 13.776F, 9.776F, 14.0F, 9.5F, 14.0F)
                horizontalLineTo(6.5F)
                curveTo(6.224F, 14.0F, 6.0F, 13.776F, 6.0F, 13.5F)
                verticalLineTo(9.091F)
                lineTo(2.0F, 5.5F)
                close()
            }
        }.build()
        return funnelCache!!
    }


private var arrowUpCache: ImageVector? = null

/**
 * Returns an upward arrow: a shaft about 1.06 wide rising from y 14 to a head whose tip is
 * rounded.
 */
val IconStyle.arrowUp: ImageVector
    get() {
        if (arrowUpCache != null) return arrowUpCache!!
        arrowUpCache = ImageVector.Builder(
            name = "ArrowUpRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Single subpath traced from the tip. It runs down the right arm to (14.376, 7.624),
            // across the arm's 1.063-unit end to (13.624, 8.376), back to the shaft at x 8.531,
            // down the shaft and out the left arm. Nothing is nested, so EvenOdd fills all of it.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(7.249F, 2.0F)
                // Control points at y 1.585 round the tip between x 7.249 and 8.751, so the arms
                // do not meet in a sharp point.
                curveTo(7.664F, 1.585F, 8.336F, 1.585F, 8.751F, 2.0F)
                lineTo(14.376F, 7.624F)
                lineTo(13.624F, 8.376F)
                lineTo(8.531F, 3.283F)
                lineTo(8.531F, 14.0F)
                horizontalLineTo(7.469F)
                lineTo(7.469F, 3.283F)
                lineTo(2.376F, 8.376F)
                lineTo(1.624F, 7.624F)
                lineTo(7.249F, 2.0F)
                close()
            }
        }.build()
        return arrowUpCache!!
    }


private var slashCache: ImageVector? = null

/**
 * Returns a slanted bar. It is a parallelogram whose top edge runs x 8.884..11.632 at y 1.945 and
 * whose bottom edge runs x 4.368..7.116 at y 14.056.
 */
val IconStyle.slash: ImageVector
    get() {
        if (slashCache != null) return slashCache!!
        slashCache = ImageVector.Builder(
            name = "SlashRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Both horizontal edges are 2.748 long. The slanted sides are parallel, each shifting
            // 4.516 left over 12.111 units of height.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(4.368F, 14.056F)
                lineTo(8.884F, 1.945F)
                horizontalLineTo(11.632F)
                lineTo(7.116F, 14.056F)
                horizontalLineTo(4.368F)
                close()
            }
        }.build()
        return slashCache!!
    }


private var urCache: ImageVector? = null

/**
 * Returns a filled disc of radius 7 centred at (8, 8) with a shape cut out of it.
 */
val IconStyle.ur: ImageVector
    get() {
        if (urCache != null) return urCache!!
        urCache = ImageVector.Builder(
            name = "UrRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Every point of the second subpath lies inside the circle, so EvenOdd counts it as
            // enclosed twice and leaves it unfilled, which shows as a cut-out in the disc.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(8.0F, 1.0F)
                // The four curves draw the circle as quarter arcs. Each control point sits 3.866
                // along the tangent from its end, 0.552 times the radius of 7, which is the common
                // cubic approximation of a quarter circle.
                curveTo(4.134F, 1.0F, 1.0F, 4.134F, 1.0F, 8.0F)
                curveTo(1.0F, 11.866F, 4.134F, 15.0F, 8.0F, 15.0F)
                curveTo(11.866F, 15.0F, 15.0F, 11.866F, 15.0F, 8.0F)
                curveTo(15.0F, 4.134F, 11.866F, 1.0F, 8.0F, 1.0F)
                close()
                // The cut-out spans x 3.674..12.608 and y 4.799..11.562. Its farthest corner from
                // the centre, (12.222, 11.553), is about 5.5 units away, well inside the radius of
                // 7.
                moveTo(12.468F, 8.084F)
                curveTo(12.348F, 8.389F, 12.018F, 8.997F, 11.236F, 9.228F)
                lineTo(12.222F, 11.553F)
                horizontalLineTo(10.455F)
                lineTo(9.003F, 8.067F)
                horizontalLineTo(10.179F)
                curveTo(10.396F, 8.065F, 10.579F, 7.983F, 10.726F, 7.82F)
                curveTo(10.875F, 7.655F, 10.95F, 7.466F, 10.95F, 7.253F)
                curveTo(10.95F, 7.026F, 10.874F, 6.831F, 10.721F, 6.666F)
                curveTo(10.567F, 6.501F, 10.383F, 6.419F, 10.168F, 6.419F)
                horizontalLineTo(8.655F)
                verticalLineTo(9.062F)
                curveTo(8.655F, 9.752F, 8.491F, 10.342F, 7.976F, 10.83F)
                curveTo(7.46F, 11.318F, 6.85F, 11.562F, 6.145F, 11.562F)
                curveTo(5.447F, 11.562F, 4.939F, 11.319F, 4.433F, 10.833F)
                curveTo(3.927F, 10.348F, 3.674F, 9.756F, 3.674F, 9.058F)
                verticalLineTo(4.799F)
                horizontalLineTo(5.34F)
                verticalLineTo(9.169F)
                curveTo(5.34F, 9.384F, 5.423F, 9.568F, 5.588F, 9.722F)
                curveTo(5.753F, 9.875F, 5.949F, 9.951F, 6.175F, 9.951F)
                curveTo(6.388F, 9.951F, 6.577F, 9.876F, 6.742F, 9.727F)
                curveTo(6.907F, 9.577F, 6.989F, 9.392F, 6.989F, 9.171F)
                lineTo(6.99F, 4.824F)
                horizontalLineTo(10.058F)
                curveTo(10.755F, 4.824F, 11.424F, 5.01F, 11.91F, 5.516F)
                curveTo(12.395F, 6.022F, 12.608F, 6.525F, 12.608F, 7.223F)
                curveTo(12.608F, 7.546F, 12.565F, 7.827F, 12.468F, 8.084F)
                close()
            }
        }.build()
        return urCache!!
    }


private var tvCache: ImageVector? = null

/**
 * Returns a screen outline on a neck and foot, drawn as one EvenOdd path.
 */
val IconStyle.tv: ImageVector
    get() {
        if (tvCache != null) return tvCache!!
        tvCache = ImageVector.Builder(
            name = "TvRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Outer outline in one subpath: a rectangle x 1..15, y 2..12 with 0.5-radius corners,
            // then a neck x 7.5..8.5 from y 12 to 13 and a foot x 5..11 from y 13 to 14.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(1.5F, 2.0F)
                curveTo(1.224F, 2.0F, 1.0F, 2.224F, 1.0F, 2.5F)
                verticalLineTo(11.5F)
                curveTo(1.0F, 11.776F, 1.224F, 12.0F, 1.5F, 12.0F)
                horizontalLineTo(7.5F)
                verticalLineTo(13.0F)
                horizontalLineTo(5.0F)
                verticalLineTo(14.0F)
                horizontalLineTo(11.0F)
                verticalLineTo(13.0F)
                horizontalLineTo(8.5F)
                verticalLineTo(12.0F)
                horizontalLineTo(14.5F)
                curveTo(14.776F, 12.0F, 15.0F, 11.776F, 15.0F, 11.5F)
                verticalLineTo(2.5F)
                curveTo(15.0F, 2.224F, 14.776F, 2.0F, 14.5F, 2.0F)
                horizontalLineTo(1.5F)
                close()
                // The inner rectangle x 2..14, y 3..11 lies inside the outer one, so EvenOdd cuts
                // it out and leaves a 1-unit frame.
                moveTo(2.0F, 3.0F)
                verticalLineTo(11.0F)
                horizontalLineTo(14.0F)
                verticalLineTo(3.0F)
                horizontalLineTo(2.0F)
                close()
            }
        }.build()
        return tvCache!!
    }


private var ballCache: ImageVector? = null

/**
 * Returns a filled disc of radius 6.667 centred at (8, 8) with a central pentagon and five edge
 * patches traced inside it, all in one NonZero path.
 */
val IconStyle.ball: ImageVector
    get() {
        if (ballCache != null) return ballCache!!
        ballCache = ImageVector.Builder(
            name = "BallRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Under NonZero, a subpath becomes a hole only by winding opposite to the disc. The
            // disc runs bottom, left, top, right, which gives a positive shoelace sum. The first
            // patch at (11.417, 6.45) sums negative, so its winding cancels.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                // The disc is traced in eight curves through 14.667 and 1.333 on each axis, which
                // gives the radius of 6.667 around (8, 8).
                moveTo(8.0F, 14.667F)
                curveTo(7.089F, 14.667F, 6.228F, 14.492F, 5.417F, 14.142F)
                curveTo(4.606F, 13.792F, 3.897F, 13.314F, 3.292F, 12.708F)
                curveTo(2.686F, 12.103F, 2.208F, 11.394F, 1.858F, 10.583F)
                curveTo(1.508F, 9.772F, 1.333F, 8.911F, 1.333F, 8.0F)
                curveTo(1.333F, 7.078F, 1.508F, 6.214F, 1.858F, 5.408F)
                curveTo(2.208F, 4.603F, 2.686F, 3.897F, 3.292F, 3.292F)
                curveTo(3.897F, 2.686F, 4.606F, 2.208F, 5.417F, 1.858F)
                curveTo(6.228F, 1.508F, 7.089F, 1.333F, 8.0F, 1.333F)
                curveTo(8.922F, 1.333F, 9.786F, 1.508F, 10.592F, 1.858F)
                curveTo(11.397F, 2.208F, 12.103F, 2.686F, 12.708F, 3.292F)
                curveTo(13.314F, 3.897F, 13.792F, 4.603F, 14.142F, 5.408F)
                curveTo(14.492F, 6.214F, 14.667F, 7.078F, 14.667F, 8.0F)
                curveTo(14.667F, 8.911F, 14.492F, 9.772F, 14.142F, 10.583F)
                curveTo(13.792F, 11.394F, 13.314F, 12.103F, 12.708F, 12.708F)
                curveTo(12.103F, 13.314F, 11.397F, 13.792F, 10.592F, 14.142F)
                curveTo(9.786F, 14.492F, 8.922F, 14.667F, 8.0F, 14.667F)
                close()
                // Upper-right patch, between x 8.5 and 12.867, reaching up to y 2.517 near the
                // disc edge.
                moveTo(11.417F, 6.45F)
                lineTo(12.567F, 6.05F)
                lineTo(12.867F, 4.983F)
                curveTo(12.489F, 4.394F, 12.022F, 3.892F, 11.467F, 3.475F)
                curveTo(10.911F, 3.058F, 10.283F, 2.739F, 9.583F, 2.517F)
                lineTo(8.5F, 3.233F)
                verticalLineTo(4.4F)
                lineTo(11.417F, 6.45F)
                close()
                // Upper-left patch, nearly a mirror of the upper-right about x 8: 4.6 pairs with
                // 11.417 and 7.5 with 8.5.
                moveTo(4.6F, 6.45F)
                lineTo(7.5F, 4.4F)
                verticalLineTo(3.233F)
                lineTo(6.433F, 2.517F)
                curveTo(5.733F, 2.739F, 5.106F, 3.058F, 4.55F, 3.475F)
                curveTo(3.994F, 3.892F, 3.528F, 4.394F, 3.15F, 4.983F)
                lineTo(3.517F, 6.05F)
                lineTo(4.6F, 6.45F)
                close()
                // Lower-left patch bounded by the disc edge, reaching down to (3.7, 11.783).
                moveTo(3.7F, 11.783F)
                lineTo(4.7F, 11.667F)
                lineTo(5.35F, 10.583F)
                lineTo(4.317F, 7.4F)
                lineTo(3.133F, 7.0F)
                lineTo(2.333F, 7.65F)
                curveTo(2.333F, 8.45F, 2.422F, 9.181F, 2.6F, 9.842F)
                curveTo(2.778F, 10.503F, 3.144F, 11.15F, 3.7F, 11.783F)
                close()
                // Bottom patch, x 5.6..10.417, from y 11.25 down to 13.667.
                moveTo(8.0F, 13.667F)
                curveTo(8.3F, 13.667F, 8.603F, 13.639F, 8.908F, 13.583F)
                curveTo(9.214F, 13.528F, 9.533F, 13.456F, 9.867F, 13.367F)
                lineTo(10.417F, 12.167F)
                lineTo(9.883F, 11.25F)
                horizontalLineTo(6.133F)
                lineTo(5.6F, 12.167F)
                lineTo(6.15F, 13.367F)
                curveTo(6.439F, 13.456F, 6.744F, 13.528F, 7.067F, 13.583F)
                curveTo(7.389F, 13.639F, 7.7F, 13.667F, 8.0F, 13.667F)
                close()
                // Central pentagon with corners (6.233, 10.25), (9.7, 10.25), (10.717, 7.2), (8,
                // 5.25) and (5.233, 7.2).
                moveTo(6.233F, 10.25F)
                horizontalLineTo(9.7F)
                lineTo(10.717F, 7.2F)
                lineTo(8.0F, 5.25F)
                lineTo(5.233F, 7.2F)
                lineTo(6.233F, 10.25F)
                close()
                // Lower-right patch, nearly a mirror of the lower-left about x 8: 12.317 pairs
                // with 3.7.
                moveTo(12.317F, 11.783F)
                curveTo(12.861F, 11.15F, 13.222F, 10.503F, 13.4F, 9.842F)
                curveTo(13.578F, 9.181F, 13.667F, 8.45F, 13.667F, 7.65F)
                lineTo(12.867F, 7.1F)
                lineTo(11.7F, 7.4F)
                lineTo(10.667F, 10.583F)
                lineTo(11.3F, 11.667F)
                lineTo(12.317F, 11.783F)
                close()
            }
        }.build()
        return ballCache!!
    }


private var angleRightCache: ImageVector? = null

/**
 * Returns a right-pointing chevron with a rounded tip, as one EvenOdd subpath.
 */
val IconStyle.angleRight: ImageVector
    get() {
        if (angleRightCache != null) return angleRightCache!!
        angleRightCache = ImageVector.Builder(
            name = "AngleRightRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // The arms are 1 unit thick: each end steps 0.708 on both axes, as from (5.354,
            // 14.354) to (4.646, 13.646), a length of about 1.0. The inner corner is (10.293, 8),
            // and the curve through x 11.391 rounds the outer tip.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(11.0F, 8.707F)
                lineTo(5.354F, 14.354F)
                lineTo(4.646F, 13.646F)
                lineTo(10.293F, 8.0F)
                lineTo(4.646F, 2.354F)
                lineTo(5.354F, 1.646F)
                lineTo(11.0F, 7.293F)
                curveTo(11.391F, 7.683F, 11.391F, 8.317F, 11.0F, 8.707F)
                close()
            }
        }.build()
        return angleRightCache!!
    }


private var airPlayCache: ImageVector? = null

/**
 * Returns a frame open at the bottom with a triangle rising into the opening, drawn as two NonZero
 * paths that do not overlap.
 */
val IconStyle.airPlay: ImageVector
    get() {
        if (airPlayCache != null) return airPlayCache!!
        airPlayCache = ImageVector.Builder(
            name = "AirPlayRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Triangle with its apex at (8, 8) and its base on y 14 from x 2.804 to 13.196, so it
            // is 10.392 wide and 6 tall.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(8.0F, 8.0F)
                lineTo(13.196F, 14.0F)
                horizontalLineTo(2.804F)
                lineTo(8.0F, 8.0F)
                close()
            }
            // The frame is one closed band, not two subpaths. Its outer edge is x 1..15, y 2..11
            // and its inner edge x 2..14, y 3..10, with a gap in the bottom from x 4.945 to 11.055
            // at y 10.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(2.0F, 3.0F)
                horizontalLineTo(14.0F)
                verticalLineTo(10.0F)
                // The slanted end from (11.055, 10) to (11.921, 11) moves 0.866 across per unit
                // down. The triangle's side from (8, 8) to (13.196, 14) has the same ratio, 5.196
                // over 6, so the band's cut ends run parallel to the triangle.
                horizontalLineTo(11.055F)
                lineTo(11.921F, 11.0F)
                horizontalLineTo(15.0F)
                verticalLineTo(2.0F)
                horizontalLineTo(1.0F)
                verticalLineTo(11.0F)
                // The left end mirrors the right about x 8: 4.079 + 11.921 = 16 and 4.945 + 11.055
                // = 16.
                horizontalLineTo(4.079F)
                lineTo(4.945F, 10.0F)
                horizontalLineTo(2.0F)
                verticalLineTo(3.0F)
                close()
            }
        }.build()
        return airPlayCache!!
    }


private var questionMarkCache: ImageVector? = null

/**
 * Returns a ring with a hook-shaped stroke and a dot inside, drawn as an EvenOdd ring path
 * followed by a NonZero path.
 */
val IconStyle.questionMark: ImageVector
    get() {
        if (questionMarkCache != null) return questionMarkCache!!
        questionMarkCache = ImageVector.Builder(
            name = "QuestionMarkRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Two concentric circles at (8, 8), of radius 6 and then 7. The band between them is
            // enclosed once and filled, while inside radius 6 is enclosed twice and left empty,
            // giving a ring 1 unit wide.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(8.0F, 14.0F)
                curveTo(11.314F, 14.0F, 14.0F, 11.314F, 14.0F, 8.0F)
                curveTo(14.0F, 4.686F, 11.314F, 2.0F, 8.0F, 2.0F)
                curveTo(4.686F, 2.0F, 2.0F, 4.686F, 2.0F, 8.0F)
                curveTo(2.0F, 11.314F, 4.686F, 14.0F, 8.0F, 14.0F)
                close()
                moveTo(8.0F, 15.0F)
                curveTo(11.866F, 15.0F, 15.0F, 11.866F, 15.0F, 8.0F)
                curveTo(15.0F, 4.134F, 11.866F, 1.0F, 8.0F, 1.0F)
                curveTo(4.134F, 1.0F, 1.0F, 4.134F, 1.0F, 8.0F)
                curveTo(1.0F, 11.866F, 4.134F, 15.0F, 8.0F, 15.0F)
                close()
            }
            // The hook and the dot are separate subpaths that do not touch, so NonZero fills both
            // fully.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                // Hook: its stem spans x 7.496..8.504, about 1 unit wide, and rises from y 10.368
                // into a curved top that reaches y 3.9.
                moveTo(7.496F, 10.368F)
                verticalLineTo(9.84F)
                curveTo(7.496F, 9.132F, 7.568F, 8.712F, 8.444F, 7.968F)
                lineTo(8.996F, 7.5F)
                curveTo(9.452F, 7.116F, 9.848F, 6.648F, 9.848F, 6.132F)
                curveTo(9.848F, 5.412F, 9.332F, 4.764F, 8.36F, 4.764F)
                curveTo(7.268F, 4.764F, 6.776F, 5.472F, 6.524F, 6.204F)
                lineTo(5.6F, 5.868F)
                curveTo(5.792F, 5.28F, 6.344F, 3.9F, 8.36F, 3.9F)
                curveTo(9.812F, 3.9F, 10.856F, 4.776F, 10.856F, 6.084F)
                curveTo(10.856F, 7.032F, 10.316F, 7.62F, 9.848F, 8.016F)
                lineTo(9.32F, 8.46F)
                curveTo(8.528F, 9.132F, 8.504F, 9.264F, 8.504F, 9.912F)
                verticalLineTo(10.368F)
                horizontalLineTo(7.496F)
                close()
                // Dot: a rounded shape about 1.45 across centred near (7.99, 11.83), below the
                // stem's bottom at 10.368.
                moveTo(7.988F, 12.54F)
                curveTo(7.592F, 12.54F, 7.268F, 12.216F, 7.268F, 11.832F)
                curveTo(7.268F, 11.436F, 7.592F, 11.1F, 7.988F, 11.1F)
                curveTo(8.396F, 11.1F, 8.72F, 11.436F, 8.72F, 11.832F)
                curveTo(8.72F, 12.216F, 8.396F, 12.54F, 7.988F, 12.54F)
                close()
            }
        }.build()
        return questionMarkCache!!
    }


private var arrowDownCache: ImageVector? = null

/**
 * Returns a downward arrow: a shaft x 7.5..8.5 from y 2 down to a head with a rounded tip near y
 * 14.3.
 */
val IconStyle.arrowDown: ImageVector
    get() {
        if (arrowDownCache != null) return arrowDownCache!!
        arrowDownCache = ImageVector.Builder(
            name = "ArrowDownRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Traced from the left side of the shaft's foot: the left arm out to (2.354, 7.646),
            // across its end, round the tip, out the right arm, then up the shaft. Each arm end
            // steps 0.708 on both axes, so the arms are 1 unit thick like the shaft.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(7.5F, 12.793F)
                lineTo(2.354F, 7.646F)
                lineTo(1.646F, 8.354F)
                lineTo(7.293F, 14.0F)
                curveTo(7.683F, 14.391F, 8.317F, 14.391F, 8.707F, 14.0F)
                lineTo(14.354F, 8.354F)
                lineTo(13.646F, 7.646F)
                lineTo(8.5F, 12.793F)
                verticalLineTo(2.0F)
                horizontalLineTo(7.5F)
                verticalLineTo(12.793F)
                close()
            }
        }.build()
        return arrowDownCache!!
    }


private var backwardCache: ImageVector? = null

/**
 * Returns two left-pointing triangles side by side, each drawn as its own NonZero path.
 */
val IconStyle.backward: ImageVector
    get() {
        if (backwardCache != null) return backwardCache!!
        backwardCache = ImageVector.Builder(
            name = "BackwardRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Left triangle: its vertical side is x 7.514 from y 2.685 to 13.315, and its tip is
            // at (0, 8.001).
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(7.514F, 13.315F)
                verticalLineTo(2.685F)
                lineTo(0.0F, 8.001F)
                lineTo(7.514F, 13.315F)
                close()
            }
            // Right triangle: its tip is at (8.486, 8.001) and its vertical side at x 16 spans the
            // same 10.63 height. The 0.972 gap between x 7.514 and 8.486 keeps the two apart.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(8.486F, 8.001F)
                lineTo(16.0F, 13.315F)
                verticalLineTo(2.685F)
                lineTo(8.486F, 8.001F)
                close()
            }
        }.build()
        return backwardCache!!
    }


private var caretDownCache: ImageVector? = null

/**
 * Returns a solid downward triangle: base on y 6 from x 2 to 14 and tip at (8, 12), so 12 wide and
 * 6 tall.
 */
val IconStyle.caretDown: ImageVector
    get() {
        if (caretDownCache != null) return caretDownCache!!
        caretDownCache = ImageVector.Builder(
            name = "CaretDownRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(8.0F, 12.0F)
                lineTo(2.0F, 6.0F)
                horizontalLineTo(14.0F)
                lineTo(8.0F, 12.0F)
                close()
            }
        }.build()
        return caretDownCache!!
    }


private var viewGridCache: ImageVector? = null

/**
 * Returns a 3 by 3 grid of filled rectangles, with all nine as subpaths of one NonZero path.
 */
val IconStyle.viewGrid: ImageVector
    get() {
        if (viewGridCache != null) return viewGridCache!!
        viewGridCache = ImageVector.Builder(
            name = "ViewGridRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Every cell is 4.702 wide and 2.783 tall. Columns start at 0, 5.648 and 11.298 and
            // rows at 2.901, 6.601 and 10.316, so no two cells overlap and NonZero fills each one
            // fully.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(0.0F, 2.901F)
                horizontalLineTo(4.702F)
                verticalLineTo(5.684F)
                horizontalLineTo(0.0F)
                verticalLineTo(2.901F)
                close()
                // The column gaps are 5.648 − 4.702 = 0.946 and 11.298 − 10.35 = 0.948, and the
                // last column ends at 16, the viewport edge.
                moveTo(5.648F, 2.901F)
                horizontalLineTo(10.35F)
                verticalLineTo(5.684F)
                horizontalLineTo(5.648F)
                verticalLineTo(2.901F)
                close()
                moveTo(11.298F, 2.901F)
                horizontalLineTo(16.0F)
                verticalLineTo(5.684F)
                horizontalLineTo(11.298F)
                verticalLineTo(2.901F)
                close()
                // The middle row is traced right to left and the bottom row left to right. Neither
                // order nor direction matters here, because the rectangles never overlap.
                moveTo(11.298F, 6.601F)
                horizontalLineTo(16.0F)
                verticalLineTo(9.384F)
                horizontalLineTo(11.298F)
                verticalLineTo(6.601F)
                close()
                moveTo(5.648F, 6.601F)
                horizontalLineTo(10.35F)
                verticalLineTo(9.384F)
                horizontalLineTo(5.648F)
                verticalLineTo(6.601F)
                close()
                moveTo(0.0F, 6.601F)
                horizontalLineTo(4.702F)
                verticalLineTo(9.384F)
                horizontalLineTo(0.0F)
                verticalLineTo(6.601F)
                close()
                // The row gaps are 6.601 − 5.684 = 0.917 and 10.316 − 9.384 = 0.932. The grid
                // spans y 2.901..13.099, which averages exactly 8.
                moveTo(0.0F, 10.316F)
                horizontalLineTo(4.702F)
                verticalLineTo(13.099F)
                horizontalLineTo(0.0F)
                verticalLineTo(10.316F)
                close()
                moveTo(5.648F, 10.316F)
                horizontalLineTo(10.35F)
                verticalLineTo(13.099F)
                horizontalLineTo(5.648F)
                verticalLineTo(10.316F)
                close()
                moveTo(11.298F, 10.316F)
                horizontalLineTo(16.0F)
                verticalLineTo(13.099F)
                horizontalLineTo(11.298F)
                verticalLineTo(10.316F)
                close()
            }
        }.build()
        return viewGridCache!!
    }


private var textCache: ImageVector? = null

/**
 * Returns a T-shaped glyph with curved serifs, drawn as one NonZero subpath.
 */
val IconStyle.text: ImageVector
    get() {
        if (textCache != null) return textCache!!
        textCache = ImageVector.Builder(
            name = "TextRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // The outline starts at the top bar's lower right (13.829, 5.429) and curves in to the
            // stem's right edge at x 9.714. It then runs down to the flared foot at y 14, spanning
            // x 4.571..11.429, and climbs the stem's left edge at x 6.285. It finishes along the
            // bar's left end at x 2.171 and its top at y 2.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                moveTo(13.829F, 5.429F)
                horizontalLineTo(13.172F)
                curveTo(12.997F, 4.915F, 12.716F, 4.361F, 12.33F, 3.773F)
                curveTo(11.943F, 3.185F, 11.586F, 2.867F, 11.259F, 2.822F)
                curveTo(11.078F, 2.8F, 10.855F, 2.754F, 10.591F, 2.737F)
                curveTo(10.325F, 2.72F, 10.097F, 2.686F, 9.905F, 2.686F)
                horizontalLineTo(9.714F)
                verticalLineTo(12.179F)
                curveTo(9.714F, 12.383F, 9.721F, 12.685F, 9.754F, 12.749F)
                curveTo(9.827F, 12.905F, 9.885F, 12.996F, 10.101F, 13.087F)
                curveTo(10.231F, 13.138F, 10.436F, 13.197F, 10.711F, 13.25F)
                curveTo(10.985F, 13.304F, 11.086F, 13.336F, 11.429F, 13.358F)
                verticalLineTo(14.0F)
                horizontalLineTo(4.571F)
                verticalLineTo(13.358F)
                curveTo(4.914F, 13.341F, 5.002F, 13.317F, 5.299F, 13.286F)
                curveTo(5.596F, 13.255F, 5.817F, 13.217F, 5.924F, 13.171F)
                curveTo(6.145F, 13.08F, 6.197F, 12.959F, 6.27F, 12.806F)
                curveTo(6.307F, 12.663F, 6.285F, 12.473F, 6.285F, 12.263F)
                verticalLineTo(2.686F)
                horizontalLineTo(6.096F)
                curveTo(5.904F, 2.686F, 5.675F, 2.719F, 5.41F, 2.736F)
                curveTo(5.145F, 2.753F, 4.922F, 2.785F, 4.742F, 2.807F)
                curveTo(4.414F, 2.853F, 4.058F, 3.177F, 3.671F, 3.766F)
                curveTo(3.284F, 4.354F, 3.003F, 4.914F, 2.829F, 5.429F)
                horizontalLineTo(2.171F)
                // Top edge on y 2 from x 2.171 to 13.828; the bar's ends hang down to y 5.429.
                verticalLineTo(2.0F)
                horizontalLineTo(13.828F)
                verticalLineTo(5.429F)
                horizontalLineTo(13.829F)
                close()
            }
        }.build()
        return textCache!!
    }


private var snapchatCache: ImageVector? = null

/**
 * Returns a rounded outline shape about 14 units wide, drawn as one NonZero path of two subpaths.
 */
val IconStyle.snapchat: ImageVector
    get() {
        if (snapchatCache != null) return snapchatCache!!
        snapchatCache = ImageVector.Builder(
            name = "SnapchatRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // The first subpath is the inner edge and the second the outer. The inner one runs
            // clockwise on screen, and the outer one counterclockwise, starting leftward along its
            // top at y 1. Under NonZero their windings cancel, so the inside is left empty.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                // Inner edge: from the lower right it crosses the bottom at y 13.989, climbs the
                // left side and passes over the top at y 1.77. A side notch dips inward on each
                // side near y 6.3 to 6.65.
                moveTo(13.969F, 11.598F)
                curveTo(13.371F, 11.928F, 12.972F, 11.893F, 12.663F, 12.092F)
                curveTo(12.4F, 12.261F, 12.556F, 12.626F, 12.365F, 12.758F)
                curveTo(12.13F, 12.92F, 11.437F, 12.746F, 10.541F, 13.042F)
                curveTo(9.802F, 13.287F, 9.331F, 13.989F, 8.001F, 13.989F)
                curveTo(6.668F, 13.989F, 6.21F, 13.29F, 5.46F, 13.042F)
                curveTo(4.564F, 12.747F, 3.871F, 12.92F, 3.636F, 12.758F)
                curveTo(3.445F, 12.626F, 3.601F, 12.261F, 3.338F, 12.092F)
                curveTo(3.029F, 11.893F, 2.631F, 11.928F, 2.032F, 11.598F)
                curveTo(1.651F, 11.388F, 1.867F, 11.257F, 1.994F, 11.196F)
                curveTo(4.162F, 10.146F, 4.508F, 8.526F, 4.523F, 8.404F)
                curveTo(4.542F, 8.258F, 4.563F, 8.144F, 4.402F, 7.996F)
                curveTo(4.247F, 7.853F, 3.56F, 7.427F, 3.37F, 7.295F)
                curveTo(3.054F, 7.074F, 2.915F, 6.854F, 3.018F, 6.584F)
                curveTo(3.089F, 6.397F, 3.264F, 6.326F, 3.448F, 6.326F)
                curveTo(3.506F, 6.326F, 3.564F, 6.333F, 3.62F, 6.345F)
                curveTo(3.966F, 6.421F, 4.303F, 6.594F, 4.497F, 6.641F)
                curveTo(4.524F, 6.648F, 4.547F, 6.651F, 4.568F, 6.651F)
                curveTo(4.672F, 6.651F, 4.708F, 6.598F, 4.702F, 6.48F)
                curveTo(4.679F, 6.101F, 4.626F, 5.362F, 4.685F, 4.673F)
                curveTo(4.767F, 3.723F, 5.073F, 3.253F, 5.437F, 2.837F)
                curveTo(5.612F, 2.637F, 6.432F, 1.77F, 8.001F, 1.77F)
                curveTo(9.573F, 1.77F, 10.389F, 2.637F, 10.564F, 2.837F)
                curveTo(10.928F, 3.253F, 11.234F, 3.723F, 11.316F, 4.673F)
                curveTo(11.376F, 5.362F, 11.324F, 6.101F, 11.3F, 6.48F)
                curveTo(11.292F, 6.604F, 11.329F, 6.651F, 11.433F, 6.651F)
                curveTo(11.454F, 6.651F, 11.478F, 6.648F, 11.504F, 6.641F)
                curveTo(11.698F, 6.594F, 12.035F, 6.421F, 12.381F, 6.345F)
                curveTo(12.437F, 6.333F, 12.496F, 6.326F, 12.553F, 6.326F)
                curveTo(12.737F, 6.326F, 12.913F, 6.397F, 12.983F, 6.584F)
                curveTo(13.086F, 6.854F, 12.947F, 7.074F, 12.631F, 7.295F)
                curveTo(12.441F, 7.427F, 11.754F, 7.853F, 11.599F, 7.996F)
                curveTo(11.439F, 8.144F, 11.459F, 8.258F, 11.478F, 8.404F)
                curveTo(11.493F, 8.526F, 11.839F, 10.146F, 14.007F, 11.196F)
                curveTo(14.134F, 11.257F, 14.35F, 11.388F, 13.969F, 11.598F)
                close()
                // Outer edge, starting with a short top segment from x 8.354 to 7.648 at y 1. It
                // reaches x 1.0 on the left and bottoms out at y 14.759, about 0.77 below the
                // inner edge's 13.989, so the outline is under 1 unit thick there.
                moveTo(8.354F, 1.0F)
                horizontalLineTo(7.648F)
                curveTo(6.98F, 1.048F, 6.363F, 1.232F, 5.808F, 1.549F)
                curveTo(5.338F, 1.817F, 5.026F, 2.117F, 4.848F, 2.322F)
                curveTo(4.418F, 2.813F, 4.007F, 3.429F, 3.905F, 4.605F)
                curveTo(3.876F, 4.939F, 3.869F, 5.281F, 3.874F, 5.601F)
                curveTo(3.845F, 5.594F, 3.816F, 5.587F, 3.786F, 5.58F)
                curveTo(3.674F, 5.556F, 3.56F, 5.543F, 3.448F, 5.543F)
                curveTo(2.909F, 5.543F, 2.464F, 5.836F, 2.286F, 6.307F)
                curveTo(2.157F, 6.646F, 2.178F, 7.007F, 2.344F, 7.323F)
                curveTo(2.463F, 7.547F, 2.652F, 7.748F, 2.922F, 7.936F)
                curveTo(2.994F, 7.987F, 3.105F, 8.059F, 3.246F, 8.15F)
                curveTo(3.322F, 8.2F, 3.434F, 8.272F, 3.543F, 8.344F)
                curveTo(3.559F, 8.355F, 3.618F, 8.398F, 3.638F, 8.439F)
                curveTo(3.661F, 8.486F, 3.661F, 8.537F, 3.628F, 8.63F)
                curveTo(3.57F, 8.758F, 3.487F, 8.913F, 3.37F, 9.085F)
                curveTo(3.021F, 9.595F, 2.523F, 10.027F, 1.886F, 10.372F)
                curveTo(1.549F, 10.551F, 1.198F, 10.67F, 1.05F, 11.072F)
                curveTo(1.017F, 11.163F, 1.0F, 11.256F, 1.0F, 11.351F)
                curveTo(1.0F, 11.577F, 1.096F, 11.808F, 1.295F, 12.013F)
                lineTo(1.295F, 12.012F)
                curveTo(1.389F, 12.113F, 1.506F, 12.202F, 1.654F, 12.283F)
                curveTo(2.001F, 12.475F, 2.297F, 12.569F, 2.529F, 12.634F)
                curveTo(2.57F, 12.646F, 2.664F, 12.676F, 2.706F, 12.713F)
                curveTo(2.809F, 12.803F, 2.794F, 12.939F, 2.932F, 13.139F)
                curveTo(3.016F, 13.263F, 3.112F, 13.347F, 3.191F, 13.402F)
                curveTo(3.48F, 13.602F, 3.805F, 13.614F, 4.149F, 13.627F)
                curveTo(4.46F, 13.639F, 4.812F, 13.653F, 5.214F, 13.786F)
                curveTo(5.381F, 13.841F, 5.554F, 13.947F, 5.755F, 14.071F)
                curveTo(6.187F, 14.336F, 6.762F, 14.689F, 7.672F, 14.759F)
                horizontalLineTo(8.329F)
                curveTo(9.24F, 14.689F, 9.819F, 14.334F, 10.253F, 14.067F)
                curveTo(10.453F, 13.945F, 10.625F, 13.839F, 10.787F, 13.786F)
                curveTo(11.189F, 13.653F, 11.541F, 13.639F, 11.852F, 13.627F)
                curveTo(12.196F, 13.614F, 12.521F, 13.602F, 12.81F, 13.402F)
                curveTo(12.901F, 13.339F, 13.015F, 13.237F, 13.105F, 13.081F)
                curveTo(13.204F, 12.913F, 13.201F, 12.794F, 13.294F, 12.713F)
                curveTo(13.332F, 12.679F, 13.415F, 12.651F, 13.46F, 12.637F)
                curveTo(13.695F, 12.572F, 13.994F, 12.478F, 14.347F, 12.283F)
                curveTo(14.504F, 12.197F, 14.627F, 12.102F, 14.723F, 11.995F)
                lineTo(14.726F, 11.99F)
                curveTo(14.992F, 11.704F, 15.059F, 11.368F, 14.95F, 11.072F)
                curveTo(14.853F, 10.808F, 14.667F, 10.666F, 14.456F, 10.549F)
                curveTo(14.422F, 10.529F, 14.387F, 10.51F, 14.351F, 10.493F)
                curveTo(14.287F, 10.46F, 14.223F, 10.429F, 14.159F, 10.395F)
                curveTo(13.501F, 10.047F, 12.988F, 9.607F, 12.631F, 9.085F)
                curveTo(12.511F, 8.909F, 12.427F, 8.75F, 12.369F, 8.621F)
                curveTo(12.339F, 8.534F, 12.34F, 8.485F, 12.362F, 8.439F)
                curveTo(12.379F, 8.405F, 12.423F, 8.369F, 12.446F, 8.352F)
                curveTo(12.559F, 8.277F, 12.676F, 8.201F, 12.755F, 8.15F)
                curveTo(12.896F, 8.059F, 13.007F, 7.987F, 13.079F, 7.936F)
                curveTo(13.349F, 7.748F, 13.538F, 7.547F, 13.656F, 7.323F)
                curveTo(13.823F, 7.007F, 13.844F, 6.646F, 13.715F, 6.307F)
                curveTo(13.537F, 5.836F, 13.092F, 5.543F, 12.553F, 5.543F)
                curveTo(12.441F, 5.543F, 12.328F, 5.556F, 12.215F, 5.58F)
                curveTo(12.185F, 5.587F, 12.156F, 5.594F, 12.127F, 5.601F)
                curveTo(12.132F, 5.281F, 12.125F, 4.939F, 12.096F, 4.605F)
                curveTo(11.994F, 3.429F, 11.583F, 2.813F, 11.153F, 2.322F)
                curveTo(10.974F, 2.117F, 10.663F, 1.816F, 10.195F, 1.549F)
                curveTo(9.64F, 1.232F, 9.022F, 1.048F, 8.354F, 1.0F)
                close()
            }
        }.build()
        return snapchatCache!!
    }


private var arrowRightCache: ImageVector? = null

/**
 * Returns a right-pointing arrow: a shaft y 7.5..8.5 from x 2 to a head with a rounded tip near x
 * 14.3.
 */
val IconStyle.arrowRight: ImageVector
    get() {
        if (arrowRightCache != null) return arrowRightCache!!
        arrowRightCache = ImageVector.Builder(
            name = "ArrowRightRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Single subpath from the head's top: the upper arm runs to the rounded tip, and the
            // lower arm runs back to (7.646, 13.646). The path then runs in along the shaft and
            // out the upper arm to close. The arm ends step 0.708 on both axes, a thickness of 1
            // unit.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(8.354F, 1.646F)
                lineTo(14.0F, 7.293F)
                curveTo(14.391F, 7.683F, 14.391F, 8.317F, 14.0F, 8.707F)
                lineTo(8.354F, 14.354F)
                lineTo(7.646F, 13.646F)
                lineTo(12.793F, 8.5F)
                horizontalLineTo(2.0F)
                verticalLineTo(7.5F)
                horizontalLineTo(12.793F)
                lineTo(7.646F, 2.354F)
                lineTo(8.354F, 1.646F)
                close()
            }
        }.build()
        return arrowRightCache!!
    }


private var shareAndroidCache: ImageVector? = null

/**
 * Returns three linked circles, top right, left middle and bottom right, drawn as one EvenOdd
 * path.
 */
val IconStyle.shareAndroid: ImageVector
    get() {
        if (shareAndroidCache != null) return shareAndroidCache!!
        shareAndroidCache = ImageVector.Builder(
            name = "ShareAndroidRegular",
            defaultWidth = 16.0F.dp,
            defaultHeight = 16.0F.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // The first subpath is the whole outline: circles of radius 2 at (12, 3), (4, 8) and
            // (12, 13), joined by two straight bands. Each band leaves a circle where its arc
            // turns away, as at (10.095, 3.61) and (5.378, 6.551) on the upper link.
            path(fill = SolidColor(Color.Black), strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(12.0F, 1.0F)
                curveTo(10.895F, 1.0F, 10.0F, 1.895F, 10.0F, 3.0F)
                curveTo(10.0F, 3.213F, 10.033F, 3.418F, 10.095F, 3.61F)
                lineTo(5.378F, 6.551F)
                curveTo(5.02F, 6.209F, 4.534F, 6.0F, 4.0F, 6.0F)
                curveTo(2.895F, 6.0F, 2.0F, 6.895F, 2.0F, 8.0F)
                curveTo(2.0F, 9.105F, 2.895F, 10.0F, 4.0F, 10.0F)
                curveTo(4.54F, 10.0F, 5.031F, 9.786F, 5.391F, 9.437F)
                lineTo(10.096F, 12.387F)
                curveTo(10.034F, 12.58F, 10.0F, 12.786F, 10.0F, 13.0F)
                curveTo(10.0F, 14.105F, 10.895F, 15.0F, 12.0F, 15.0F)
                curveTo(13.105F, 15.0F, 14.0F, 14.105F, 14.0F, 13.0F)
                curveTo(14.0F, 11.895F, 13.105F, 11.0F, 12.0F, 11.0F)
                curveTo(11.47F, 11.0F, 10.989F, 11.206F, 10.631F, 11.542F)
                lineTo(5.913F, 8.585F)
                curveTo(5.97F, 8.4F, 6.0F, 8.203F, 6.0F, 8.0F)
                curveTo(6.0F, 7.791F, 5.968F, 7.589F, 5.908F, 7.399F)
                lineTo(10.629F, 4.456F)
                curveTo(10.987F, 4.793F, 11.469F, 5.0F, 12.0F, 5.0F)
                curveTo(13.105F, 5.0F, 14.0F, 4.105F, 14.0F, 3.0F)
                curveTo(14.0F, 1.895F, 13.105F, 1.0F, 12.0F, 1.0F)
                close()
                // Three circles of radius 1 at the same centres lie inside the outline. EvenOdd
                // cuts them out, leaving rings 1 unit wide; this first one is centred at (12, 3).
                moveTo(11.0F, 3.0F)
                curveTo(11.0F, 3.552F, 11.448F, 4.0F, 12.0F, 4.0F)
                curveTo(12.552F, 4.0F, 13.0F, 3.552F, 13.0F, 3.0F)
                curveTo(13.0F, 2.448F, 12.552F, 2.0F, 12.0F, 2.0F)
                curveTo(11.448F, 2.0F, 11.0F, 2.448F, 11.0F, 3.0F)
                close()
                // Hole for the left circle, centred at (4, 8), traced from its bottom point.
                moveTo(4.0F, 9.0F)
                curveTo(3.448F, 9.0F, 3.0F, 8.552F, 3.0F, 8.0F)
                curveTo(3.0F, 7.448F, 3.448F, 7.0F, 4.0F, 7.0F)
                curveTo(4.552F, 7.0F, 5.0F, 7.448F, 5.0F, 8.0F)
                curveTo(5.0F, 8.552F, 4.552F, 9.0F, 4.0F, 9.0F)
                close()
                // Hole for the bottom-right circle, centred at (12, 13); like the others it lies
                // fully inside the outline and so is enclosed twice.
                moveTo(12.0F, 14.0F)
                curveTo(11.448F, 14.0F, 11.0F, 13.552F, 11.0F, 13.0F)
                curveTo(11.0F, 12.448F, 11.448F, 12.0F, 12.0F, 12.0F)
                curveTo(12.552F, 12.0F, 13.0F, 12.448F, 13.0F, 13.0F)
                curveTo(13.0F, 13.552F, 12.552F, 14.0F, 12.0F, 14.0F)
                close()
            }
        }.build()
        return shareAndroidCache!!
    }
