/*
 * Answers get() for a bound property reference through a numeric id. Ids 0 to 23 each return a 16
 * by 16 filled black vector icon. Ids 24 to 27, and every other id, read something from the bound
 * receiver. Each icon getter first reads a static holder and returns it when it is non-null.
 * Otherwise it runs an ImageVector.Builder through one or two paths, stores the result in that
 * holder and returns it. Some icons are built inline in get() and others in private methods that
 * get() calls, but all keep the same read, build, store order. Icon ids never read the receiver,
 * so every instance with the same id shares one icon object, while the receiver ids depend on the
 * receiver having the type they cast to.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import di.impl.RenderStyle
import di.impl.TextNode
import iconcache.AngleDownStrongCache
import iconcache.AngleLeftStrongCache
import iconcache.AngleRightStrongCache
import iconcache.ArrowDownStrongCache
import iconcache.ArrowRightStrongCache
import iconcache.ArrowUpStrongCache
import iconcache.CheckStrongCache
import iconcache.CheckboxRoundStrongCache
import iconcache.CompassStrongCache
import iconcache.CrossStrongCache
import iconcache.EraseStrongCache
import iconcache.InfoStrongCache
import iconcache.LanguageStrongCache
import iconcache.MagnifierStrongCache
import iconcache.ObjectsStrongCache
import iconcache.PhoneStrongCache
import iconcache.PlusStrongCache
import iconcache.PositionStrongCache
import iconcache.SnapchatStrongCache
import iconcache.SpeakerLowerStrongCache
import iconcache.SpeakerOffStrongCache
import iconcache.SpeakerStrongCache
import iconcache.WarningStrongCache
import iconcache.YoutubeStrongCache
import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl
import androidx.compose.ui.graphics.vector.EmptyPath
import app.support.UiSupport
import pathops.PathOps
import vectors.PathFactory

/**
 * Bound property reference whose [id] selects which getter [get] evaluates.
 * Icon getters build their vector once and keep it in a static cache.
 */
class IconProvider2(
    flags: Int,
    @JvmField val id: Int,
    owner: Class<*>,
    target: Any?,
    name: String,
    signature: String
) : PropertyReference0Impl(target, owner, name, signature, flags) {

    /**
     * Returns the icon for id 17: a triangle with a bar and a dot cut out of it. The holder is
     * read first, so the path work runs only while WarningStrongCache.icon is null. The built
     * vector is written back before returning, so every later call takes the early return.
     */
    private fun buildWarningIcon(): Any? {
        val cached = WarningStrongCache.icon
        if (cached != null) {
            return cached
        }
        // A 16 dp box with a 16 by 16 viewport maps one path unit to one dp, so the point (8, 8)
        // lands at the centre of the drawn icon. Every icon in this class uses the same sizing, so
        // the coordinates below can be read directly as dp.
        val builder = ImageVector.Builder("WarningStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val brush = SolidColor(Color.Black)
        // The outline opens at the triangle's apex (8.439, 1.805). The short curve after it rounds
        // the tip before the left edge runs down to the base at y 14.5.
        val path = PathFactory.startAt(8.439F, 1.805F)
        path.curveTo(8.25F, 1.458F, 7.751F, 1.458F, 7.561F, 1.805F)
        path.lineTo(1.042F, 13.761F)
        path.curveTo(0.86F, 14.094F, 1.101F, 14.5F, 1.481F, 14.5F)
        path.horizontalLineTo(14.519F)
        path.curveTo(14.899F, 14.5F, 15.14F, 14.094F, 14.958F, 13.761F)
        path.lineTo(8.439F, 1.805F)
        path.close()
        // Second sub-path: the bar from x 7.5 to 8.5 and y 6.5 to 9.9, a 1 by 3.4 rectangle that
        // lies wholly inside the triangle.
        path.moveTo(7.5F, 9.9F)
        path.verticalLineTo(6.5F)
        path.horizontalLineTo(8.5F)
        path.verticalLineTo(9.9F)
        path.horizontalLineTo(7.5F)
        path.close()
        // Third sub-path: four curves around (8, 11.6) with radius 0.7 form the dot below the bar,
        // for example from (8.7, 11.6) to (8.0, 12.3).
        path.moveTo(8.7F, 11.6F)
        path.curveTo(8.7F, 11.987F, 8.387F, 12.3F, 8.0F, 12.3F)
        path.curveTo(7.613F, 12.3F, 7.3F, 11.987F, 7.3F, 11.6F)
        path.curveTo(7.3F, 11.213F, 7.613F, 10.9F, 8.0F, 10.9F)
        path.curveTo(8.387F, 10.9F, 8.7F, 11.213F, 8.7F, 11.6F)
        path.close()
        // EvenOdd turns the bar and the dot into holes because they lie inside the triangle,
        // whatever direction they are traced in. No stroke brush is passed, so the stroke width,
        // join and miter given here draw nothing and only the black fill shows. The same holds for
        // every addPath call in this class.
        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        // The holder is written only after build() has returned, so it never holds a builder that
        // is still in progress.
        WarningStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 14's icon as one closed outline of curves that starts at (8.354, 1.0) and returns
     * there. With no inner contour, the fill rule has nothing to subtract.
     */
    private fun buildSnapchatIcon(): Any? {
        val cached = SnapchatStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("SnapchatStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val defaultFillType = DefaultFillType
        val brush = SolidColor(Color.Black)
        val path = PathBuilder()
        // The outline runs left along the top to (7.648, 1.0), down the left side and back up the
        // right. The two sides use x values mirrored about 8, for example 3.448 and 12.553 at y
        // 5.543, and 1.05 and 14.95 at y 11.072.
        path.moveTo(8.354F, 1.0F)
        path.horizontalLineTo(7.648F)
        path.curveTo(6.98F, 1.048F, 6.363F, 1.232F, 5.808F, 1.549F)
        path.curveTo(5.338F, 1.817F, 5.026F, 2.117F, 4.848F, 2.322F)
        path.curveTo(4.418F, 2.813F, 4.007F, 3.429F, 3.905F, 4.605F)
        path.curveTo(3.876F, 4.939F, 3.869F, 5.281F, 3.874F, 5.601F)
        path.curveTo(3.845F, 5.594F, 3.816F, 5.587F, 3.786F, 5.58F)
        path.curveTo(3.674F, 5.556F, 3.56F, 5.543F, 3.448F, 5.543F)
        path.curveTo(2.909F, 5.543F, 2.464F, 5.836F, 2.286F, 6.307F)
        path.curveTo(2.157F, 6.646F, 2.178F, 7.007F, 2.344F, 7.323F)
        path.curveTo(2.463F, 7.547F, 2.652F, 7.748F, 2.922F, 7.936F)
        path.curveTo(2.994F, 7.987F, 3.105F, 8.059F, 3.246F, 8.15F)
        path.curveTo(3.322F, 8.2F, 3.434F, 8.272F, 3.543F, 8.344F)
        path.curveTo(3.559F, 8.355F, 3.618F, 8.398F, 3.638F, 8.439F)
        path.curveTo(3.661F, 8.486F, 3.661F, 8.537F, 3.628F, 8.63F)
        path.curveTo(3.57F, 8.758F, 3.487F, 8.913F, 3.37F, 9.085F)
        path.curveTo(3.021F, 9.595F, 2.523F, 10.027F, 1.886F, 10.372F)
        path.curveTo(1.549F, 10.551F, 1.198F, 10.67F, 1.05F, 11.072F)
        path.curveTo(1.017F, 11.163F, 1.0F, 11.256F, 1.0F, 11.351F)
        path.curveTo(1.0F, 11.577F, 1.096F, 11.808F, 1.295F, 12.013F)
        path.curveTo(1.388F, 12.113F, 1.506F, 12.202F, 1.654F, 12.283F)
        path.curveTo(2.001F, 12.475F, 2.297F, 12.569F, 2.529F, 12.634F)
        path.curveTo(2.57F, 12.646F, 2.664F, 12.676F, 2.706F, 12.713F)
        path.curveTo(2.809F, 12.803F, 2.794F, 12.939F, 2.932F, 13.139F)
        path.curveTo(3.016F, 13.263F, 3.112F, 13.347F, 3.191F, 13.402F)
        path.curveTo(3.48F, 13.602F, 3.805F, 13.614F, 4.149F, 13.627F)
        path.curveTo(4.46F, 13.639F, 4.812F, 13.653F, 5.214F, 13.786F)
        path.curveTo(5.381F, 13.841F, 5.554F, 13.947F, 5.755F, 14.071F)
        path.curveTo(6.187F, 14.336F, 6.762F, 14.689F, 7.672F, 14.759F)
        path.horizontalLineTo(8.329F)
        path.curveTo(9.24F, 14.689F, 9.819F, 14.334F, 10.253F, 14.067F)
        path.curveTo(10.453F, 13.945F, 10.625F, 13.839F, 10.787F, 13.786F)
        path.curveTo(11.189F, 13.653F, 11.541F, 13.639F, 11.852F, 13.627F)
        path.curveTo(12.196F, 13.614F, 12.521F, 13.602F, 12.81F, 13.402F)
        path.curveTo(12.901F, 13.339F, 13.015F, 13.237F, 13.105F, 13.081F)
        path.curveTo(13.204F, 12.913F, 13.201F, 12.794F, 13.294F, 12.713F)
        path.curveTo(13.332F, 12.679F, 13.415F, 12.651F, 13.46F, 12.637F)
        path.curveTo(13.695F, 12.572F, 13.994F, 12.478F, 14.347F, 12.283F)
        path.curveTo(14.504F, 12.197F, 14.627F, 12.102F, 14.723F, 11.995F)
        path.lineTo(14.726F, 11.99F)
        path.curveTo(14.992F, 11.704F, 15.059F, 11.368F, 14.95F, 11.072F)
        path.curveTo(14.853F, 10.808F, 14.667F, 10.666F, 14.456F, 10.549F)
        path.curveTo(14.422F, 10.529F, 14.387F, 10.51F, 14.351F, 10.493F)
        path.curveTo(14.287F, 10.46F, 14.223F, 10.429F, 14.159F, 10.395F)
        path.curveTo(13.501F, 10.047F, 12.988F, 9.607F, 12.631F, 9.085F)
        path.curveTo(12.511F, 8.909F, 12.427F, 8.75F, 12.369F, 8.621F)
        path.curveTo(12.339F, 8.534F, 12.34F, 8.485F, 12.362F, 8.439F)
        path.curveTo(12.379F, 8.405F, 12.423F, 8.369F, 12.446F, 8.352F)
        path.curveTo(12.559F, 8.277F, 12.676F, 8.201F, 12.755F, 8.15F)
        path.curveTo(12.896F, 8.059F, 13.007F, 7.987F, 13.079F, 7.936F)
        path.curveTo(13.349F, 7.748F, 13.538F, 7.547F, 13.656F, 7.323F)
        path.curveTo(13.823F, 7.007F, 13.844F, 6.646F, 13.715F, 6.307F)
        path.curveTo(13.537F, 5.836F, 13.092F, 5.543F, 12.553F, 5.543F)
        path.curveTo(12.441F, 5.543F, 12.328F, 5.556F, 12.215F, 5.58F)
        path.curveTo(12.185F, 5.587F, 12.156F, 5.594F, 12.127F, 5.601F)
        path.curveTo(12.132F, 5.281F, 12.125F, 4.939F, 12.096F, 4.605F)
        path.curveTo(11.994F, 3.429F, 11.583F, 2.813F, 11.153F, 2.322F)
        path.curveTo(10.974F, 2.117F, 10.663F, 1.816F, 10.195F, 1.549F)
        path.curveTo(9.64F, 1.232F, 9.022F, 1.048F, 8.354F, 1.0F)
        path.close()
        // With a single contour, NonZero fills everything the outline encloses.
        builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        SnapchatStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 16's icon from two paths added to the same builder: a straight-edged X on the
     * right and a speaker body on the left. Both are filled black.
     */
    private fun buildSpeakerOffIcon(): Any? {
        val cached = SpeakerOffStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("SpeakerOffStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val defaultFillType = DefaultFillType
        // One Color value feeds both brushes, so the two paths always share one fill colour.
        val color = Color.Black
        val brush = SolidColor(color)
        // startWithLine receives the first two corners. The lineTo calls then trace a
        // twelve-corner X outline centred at (12.859, 7.997), halfway between its inner corners at
        // x 12.152 and 13.566.
        val path = UiSupport.startWithLine(15.712F, 5.85F, 15.005F, 5.143F)
        path.lineTo(12.859F, 7.29F)
        path.lineTo(10.712F, 5.143F)
        path.lineTo(10.005F, 5.85F)
        path.lineTo(12.152F, 7.997F)
        path.lineTo(10.005F, 10.143F)
        path.lineTo(10.712F, 10.85F)
        path.lineTo(12.859F, 8.704F)
        path.lineTo(15.005F, 10.85F)
        path.lineTo(15.712F, 10.143F)
        // The last pair passed to finishPath equals the start point (15.712, 5.85), so the X
        // outline ends where startWithLine began.
        PathOps.finishPath(path, 13.566F, 7.997F, 15.712F, 5.85F)
        builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        // The body is a separate path drawn after the X. The two shapes do not overlap, because
        // the X starts at x 10.005 and the body ends at x 7.285.
        val secondBrush = SolidColor(color)
        // Speaker body: a rounded box from x 0.288 to 2.879 joined to a cone whose far edge spans
        // y 1.557 to 14.443 at x 7.285.
        val secondPath = PathFactory.startAt(1.788F, 5.569F)
        secondPath.curveTo(0.961F, 5.569F, 0.288F, 6.242F, 0.288F, 7.069F)
        secondPath.verticalLineTo(9.131F)
        secondPath.curveTo(0.288F, 9.958F, 0.961F, 10.631F, 1.788F, 10.631F)
        secondPath.horizontalLineTo(2.879F)
        secondPath.lineTo(7.285F, 14.443F)
        secondPath.verticalLineTo(1.557F)
        secondPath.lineTo(2.871F, 5.569F)
        secondPath.horizontalLineTo(1.788F)
        secondPath.close()
        builder.addPath(secondPath.nodes, PathFillType.NonZero, fill = secondBrush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        SpeakerOffStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 19's check mark as one outline. The long right stroke runs down to (7.871,
     * 12.083), the curve rounds the bottom joint, and the short stroke rises to the left, reaching
     * (0.315, 7.552).
     */
    private fun buildCheckIcon(): Any? {
        val cached = CheckStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("CheckStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val brush = SolidColor(Color.Black)
        val path = UiSupport.startWithLine(15.685F, 4.728F, 7.871F, 12.083F)
        path.curveTo(7.101F, 12.808F, 5.899F, 12.808F, 5.129F, 12.083F)
        path.lineTo(0.315F, 7.552F)
        path.lineTo(1.685F, 6.095F)
        path.lineTo(6.5F, 10.627F)
        // The last pair equals the start point (15.685, 4.728) passed to startWithLine, which
        // closes the outline. With one contour, EvenOdd fills it completely.
        PathOps.finishPath(path, 14.315F, 3.272F, 15.685F, 4.728F)
        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        CheckStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 20's right arrow, with head and shaft in one outline. The shaft is the band y 7
     * to 9 from x 2 to 11.586, and the curve through x 14.781 rounds the tip between (14, 6.586)
     * and (14, 9.414).
     */
    private fun buildArrowRightIcon(): Any? {
        val cached = ArrowRightStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("ArrowRightStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val brush = SolidColor(Color.Black)
        val path = UiSupport.startWithLine(8.707F, 1.293F, 14.0F, 6.586F)
        path.curveTo(14.781F, 7.367F, 14.781F, 8.633F, 14.0F, 9.414F)
        path.lineTo(8.707F, 14.707F)
        path.lineTo(7.293F, 13.293F)
        path.lineTo(11.586F, 9.0F)
        path.horizontalLineTo(2.0F)
        path.verticalLineTo(7.0F)
        path.horizontalLineTo(11.586F)
        // Adds the head's upper inner corner (7.293, 2.707) and ends at the start point (8.707,
        // 1.293).
        PathOps.finishPath(path, 7.293F, 2.707F, 8.707F, 1.293F)
        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        ArrowRightStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 21's icon: the arrow of id 20 turned to point up. The shaft is x 7 to 9 from y
     * 4.414 down to 14, and the curve from (6.586, 2.0) to (9.414, 2.0) rounds the apex.
     */
    private fun buildArrowUpIcon(): Any? {
        val cached = ArrowUpStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("ArrowUpStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val brush = SolidColor(Color.Black)
        val path = PathFactory.startAt(6.586F, 2.0F)
        path.curveTo(7.367F, 1.219F, 8.633F, 1.219F, 9.414F, 2.0F)
        path.lineTo(14.707F, 7.293F)
        path.lineTo(13.293F, 8.707F)
        path.lineTo(9.0F, 4.414F)
        path.lineTo(9.0F, 14.0F)
        path.horizontalLineTo(7.0F)
        path.lineTo(7.0F, 4.414F)
        path.lineTo(2.707F, 8.707F)
        // Ends at (6.586, 2.0), the point startAt opened with.
        PathOps.finishPath(path, 1.293F, 7.293F, 6.586F, 2.0F)
        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        ArrowUpStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 22's right-pointing chevron. The inner corner sits at (9.586, 8.0) and the arms
     * are 2 units thick, the diagonal gap between (4.293, 2.707) and (5.707, 1.293).
     */
    private fun buildAngleRightIcon(): Any? {
        val cached = AngleRightStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("AngleRightStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val brush = SolidColor(Color.Black)
        val path = UiSupport.startWithLine(11.0F, 9.414F, 5.707F, 14.707F)
        path.lineTo(4.293F, 13.293F)
        path.lineTo(9.586F, 8.0F)
        path.lineTo(4.293F, 2.707F)
        path.lineTo(5.707F, 1.293F)
        path.lineTo(11.0F, 6.586F)
        // This curve rounds the outer tip from (11.0, 6.586) to (11.0, 9.414) and ends on the
        // start point, so the close that follows adds no length.
        path.curveTo(11.781F, 7.367F, 11.781F, 8.633F, 11.0F, 9.414F)
        path.close()
        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        AngleRightStrongCache.icon = icon
        return icon
    }

    /**
     * Returns id 23's map pin with a round hole. The outer outline is a drop from x 2.167 to
     * 13.834 that narrows to (8.0, 15.522) at the bottom.
     */
    private fun buildPositionIcon(): Any? {
        val cached = PositionStrongCache.icon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("PositionStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
        val brush = SolidColor(Color.Black)
        val path = PathFactory.startAt(2.167F, 6.311F)
        path.curveTo(2.167F, 3.095F, 4.783F, 0.478F, 8.0F, 0.478F)
        path.curveTo(11.217F, 0.478F, 13.833F, 3.094F, 13.834F, 6.311F)
        path.curveTo(13.834F, 8.609F, 11.027F, 12.179F, 9.295F, 14.383F)
        path.curveTo(9.06F, 14.681F, 8.845F, 14.954F, 8.66F, 15.196F)
        path.curveTo(8.5F, 15.403F, 8.26F, 15.522F, 8.0F, 15.522F)
        path.curveTo(7.74F, 15.522F, 7.5F, 15.403F, 7.341F, 15.196F)
        path.curveTo(7.155F, 14.953F, 6.939F, 14.679F, 6.704F, 14.379F)
        path.curveTo(4.971F, 12.175F, 2.167F, 8.607F, 2.167F, 6.311F)
        path.close()
        // Inner circle of radius about 1.833 at (8.031, 6.318), since 8.031 minus 6.198 is 1.833.
        // EvenOdd makes it a hole in the pin.
        path.moveTo(8.031F, 8.151F)
        path.curveTo(7.02F, 8.151F, 6.198F, 7.328F, 6.198F, 6.318F)
        path.curveTo(6.198F, 5.307F, 7.02F, 4.485F, 8.031F, 4.485F)
        path.curveTo(9.042F, 4.485F, 9.864F, 5.307F, 9.864F, 6.318F)
        path.curveTo(9.865F, 7.329F, 9.042F, 8.151F, 8.031F, 8.151F)
        path.close()
        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
        val icon = builder.build()
        PositionStrongCache.icon = icon
        return icon
    }

    /**
     * Backs id 25 and gives the same result id 24 computes inline: the receiver's current value
     * read through the Compose State interface.
     */
    private fun stateValue(): Any? {
        // Requires a State receiver; any other type fails the cast, and so does a null receiver.
        return (receiver as State<*>).value
    }

    /**
     * Backs id 26. It returns the simple name of the receiver's runtime class, so an instance of a
     * subclass reports the subclass name. A null receiver throws a NullPointerException here.
     */
    private fun simpleClassName(): Any? {
        return receiver.javaClass.simpleName
    }

    /**
     * Backs id 27. It casts the receiver to TextNode and returns its summary(). A receiver of any
     * other type fails the cast with a ClassCastException, and a null receiver also fails.
     */
    private fun receiverSummary(): Any? {
        return (receiver as TextNode).summary()
    }

    /**
     * Dispatches on id alone; the property name and signature given to the constructor play no
     * part. Any id outside 0 to 27, negative ones included, falls to the TextNode rendering branch
     * instead of failing. A new icon needs an unused id and a holder of its own, because a shared
     * holder would return whichever icon was built first.
     */
    override fun get(): Any? {
        return when (id) {
            0 -> {
                // Case 0: a triangle, a square and a circle as three sub-paths of one path.
                var icon = ObjectsStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("ObjectsStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val brush = SolidColor(Color.Black)
                    val path = PathBuilder()
                    // Triangle with apex (7.7, 1.3) and base at y 7.3 from x 4.2 to 11.2.
                    path.moveTo(7.7F, 1.3F)
                    path.lineTo(11.2F, 7.3F)
                    path.horizontalLineTo(4.2F)
                    path.lineTo(7.7F, 1.3F)
                    path.close()
                    // Square with side 5.1: x 1.7 to 6.8 and y 9.3 to 14.4.
                    path.moveTo(1.7F, 9.3F)
                    path.horizontalLineTo(6.8F)
                    path.verticalLineTo(14.4F)
                    path.horizontalLineTo(1.7F)
                    path.verticalLineTo(9.3F)
                    path.close()
                    // Circle of radius 2.85 centred at (11.45, 11.85), drawn as four curves.
                    path.moveTo(11.45F, 14.7F)
                    path.curveTo(13.024F, 14.7F, 14.3F, 13.424F, 14.3F, 11.85F)
                    path.curveTo(14.3F, 10.276F, 13.024F, 9.0F, 11.45F, 9.0F)
                    path.curveTo(9.876F, 9.0F, 8.6F, 10.276F, 8.6F, 11.85F)
                    path.curveTo(8.6F, 13.424F, 9.876F, 14.7F, 11.45F, 14.7F)
                    path.close()
                    // The three sub-paths do not overlap, so EvenOdd fills each one completely.
                    // Any shapes added here that overlap would cancel where they cross.
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    ObjectsStrongCache.icon = icon
                }
                icon
            }

            1 -> {
                // Case 1: a filled circle of radius 7 at (8, 8) with a dot and a bar left empty.
                var icon = InfoStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("InfoStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val brush = SolidColor(Color.Black)
                    // The outer circle runs from the top through the left, bottom and right
                    // points, which is counterclockwise on screen.
                    val path = PathFactory.startAt(8.0F, 1.0F)
                    path.curveTo(4.14F, 1.0F, 1.0F, 4.141F, 1.0F, 8.0F)
                    path.curveTo(1.0F, 11.859F, 4.14F, 15.0F, 8.0F, 15.0F)
                    path.curveTo(11.86F, 15.0F, 15.0F, 11.859F, 15.0F, 8.0F)
                    path.curveTo(15.0F, 4.141F, 11.86F, 1.0F, 8.0F, 1.0F)
                    path.close()
                    // Dot of radius 1 at (7.999, 5.0), traced top, right, bottom, left: clockwise
                    // on screen, the reverse of the outer circle.
                    path.moveTo(7.999F, 4.0F)
                    path.curveTo(8.551F, 4.0F, 8.999F, 4.448F, 8.999F, 5.0F)
                    path.curveTo(8.999F, 5.552F, 8.551F, 6.0F, 7.999F, 6.0F)
                    path.curveTo(7.447F, 6.0F, 6.999F, 5.552F, 6.999F, 5.0F)
                    path.curveTo(6.999F, 4.448F, 7.446F, 4.0F, 7.999F, 4.0F)
                    path.close()
                    // Bar 2.04 wide, from x 6.979 to 9.019 and y 7 to 12. It is also traced
                    // clockwise on screen.
                    path.moveTo(9.019F, 12.0F)
                    path.horizontalLineTo(6.979F)
                    path.verticalLineTo(7.0F)
                    path.horizontalLineTo(9.019F)
                    path.verticalLineTo(12.0F)
                    path.close()
                    // Under NonZero, the dot and the bar are holes only because they wind against
                    // the outer circle. Reversing either one would fill it in.
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    InfoStrongCache.icon = icon
                }
                icon
            }

            2 -> {
                // Case 2: an X traced as one twelve-corner outline. Its arms are 2 units thick,
                // for example from (2.293, 3.707) to (3.707, 2.293), and they meet around (8, 8).
                var icon = CrossStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("CrossStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val brush = SolidColor(Color.Black)
                    val path = UiSupport.startWithLine(6.586F, 8.0F, 2.293F, 3.707F)
                    path.lineTo(3.707F, 2.293F)
                    path.lineTo(8.0F, 6.586F)
                    path.lineTo(12.293F, 2.293F)
                    path.lineTo(13.707F, 3.707F)
                    path.lineTo(9.414F, 8.0F)
                    path.lineTo(13.707F, 12.293F)
                    path.lineTo(12.293F, 13.707F)
                    path.lineTo(8.0F, 9.414F)
                    path.lineTo(3.707F, 13.707F)
                    // Ends at (6.586, 8.0), the start point given to startWithLine.
                    PathOps.finishPath(path, 2.293F, 12.293F, 6.586F, 8.0F)
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    CrossStrongCache.icon = icon
                }
                icon
            }

            3 -> {
                // Case 3: a magnifier. The handle and the lens rim form one outer contour, and the
                // lens interior forms an inner contour.
                var icon = MagnifierStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("MagnifierStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val brush = SolidColor(Color.Black)
                    // The handle runs from (14.88, 13.845) to (11.096, 10.064). The rim then
                    // curves through x 12.112, y 2, x 2 and y 12.115, counterclockwise on screen.
                    val path = UiSupport.startWithLine(14.88F, 13.845F, 11.096F, 10.064F)
                    path.curveTo(11.725F, 9.223F, 12.112F, 8.189F, 12.112F, 7.057F)
                    path.curveTo(12.112F, 4.272F, 9.848F, 2.0F, 7.051F, 2.0F)
                    path.curveTo(4.255F, 2.0F, 2.0F, 4.263F, 2.0F, 7.057F)
                    path.curveTo(2.0F, 9.852F, 4.264F, 12.115F, 7.061F, 12.115F)
                    path.curveTo(8.193F, 12.115F, 9.229F, 11.728F, 10.071F, 11.099F)
                    // Returns along the handle's other side to (13.854, 14.88), then to (14.88,
                    // 13.855). The 0.01 vertical step ends on the start point before close.
                    path.lineTo(13.854F, 14.88F)
                    path.lineTo(14.88F, 13.855F)
                    path.verticalLineTo(13.845F)
                    path.close()
                    // Inner circle of radius about 3.61 at (7.061, 7.048), traced clockwise on
                    // screen. Winding against the rim, it stays empty under NonZero, so the lens
                    // shows as a ring.
                    path.moveTo(7.061F, 10.654F)
                    path.curveTo(5.077F, 10.654F, 3.452F, 9.04F, 3.452F, 7.048F)
                    path.curveTo(3.452F, 5.056F, 5.068F, 3.441F, 7.061F, 3.441F)
                    path.curveTo(9.054F, 3.441F, 10.67F, 5.056F, 10.67F, 7.048F)
                    path.curveTo(10.67F, 9.04F, 9.054F, 10.654F, 7.061F, 10.654F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    MagnifierStrongCache.icon = icon
                }
                icon
            }

            4 -> {
                // Case 4: a handset drawn as one closed contour of curves that starts at (1.007,
                // 4.09).
                var icon = PhoneStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("PhoneStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val brush = SolidColor(Color.Black)
                    val path = PathFactory.startAt(1.007F, 4.09F)
                    path.curveTo(1.007F, 5.56F, 1.905F, 8.65F, 4.634F, 11.379F)
                    path.curveTo(7.364F, 14.108F, 10.44F, 15.007F, 11.917F, 15.0F)
                    path.curveTo(13.482F, 15.0F, 15.0F, 13.047F, 15.0F, 11.917F)
                    path.curveTo(15.0F, 10.869F, 11.822F, 8.371F, 10.699F, 8.949F)
                    path.curveTo(10.1F, 9.262F, 9.848F, 10.44F, 9.31F, 10.542F)
                    path.curveTo(8.725F, 10.651F, 7.792F, 9.855F, 6.969F, 9.031F)
                    path.curveTo(6.145F, 8.208F, 5.349F, 7.275F, 5.458F, 6.69F)
                    path.curveTo(5.553F, 6.145F, 6.737F, 5.9F, 7.051F, 5.301F)
                    path.curveTo(7.629F, 4.178F, 5.131F, 1.0F, 4.083F, 1.0F)
                    path.curveTo(2.953F, 1.0F, 0.993F, 2.525F, 1.0F, 4.083F)
                    path.lineTo(1.007F, 4.09F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    PhoneStrongCache.icon = icon
                }
                icon
            }

            5 -> {
                // Case 5: a speech-bubble frame 14 wide (x 1 to 15) and 11 tall (y 1.5 to 12.5),
                // with a tail below it and two bars cut out.
                var icon = LanguageStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("LanguageStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val brush = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(15.0F, 1.5F)
                    path.horizontalLineTo(1.0F)
                    path.verticalLineTo(12.5F)
                    path.horizontalLineTo(5.857F)
                    path.lineTo(7.62F, 14.557F)
                    // Rounds the tail tip between (7.62, 14.557) and (8.38, 14.557), so the lowest
                    // point is near (8, 14.79).
                    path.curveTo(7.82F, 14.79F, 8.18F, 14.79F, 8.38F, 14.557F)
                    path.lineTo(10.143F, 12.5F)
                    path.horizontalLineTo(15.0F)
                    path.verticalLineTo(1.5F)
                    path.close()
                    // First bar: x 3 to 13 and y 6.5 to 7.5. The next sub-path is the same 10 by 1
                    // band, 2 units lower at y 8.5 to 9.5.
                    path.moveTo(13.0F, 6.5F)
                    path.horizontalLineTo(3.0F)
                    path.verticalLineTo(7.5F)
                    path.horizontalLineTo(13.0F)
                    path.verticalLineTo(6.5F)
                    path.close()
                    path.moveTo(3.0F, 8.5F)
                    path.horizontalLineTo(13.0F)
                    path.verticalLineTo(9.5F)
                    path.horizontalLineTo(3.0F)
                    path.verticalLineTo(8.5F)
                    path.close()
                    // EvenOdd makes both bars holes in the bubble regardless of the direction they
                    // are traced.
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    LanguageStrongCache.icon = icon
                }
                icon
            }

            6 -> {
                // Case 6: a ring and a needle, added as two separate paths.
                var icon = CompassStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("CompassStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val color = Color.Black
                    val brush = SolidColor(color)
                    // Inner circle of radius 5.5 at (8, 8); the next sub-path is the outer circle
                    // of radius 7. Under EvenOdd only the 1.5-unit band between them is filled.
                    val path = PathFactory.startAt(8.0F, 13.5F)
                    path.curveTo(11.038F, 13.5F, 13.5F, 11.038F, 13.5F, 8.0F)
                    path.curveTo(13.5F, 4.962F, 11.038F, 2.5F, 8.0F, 2.5F)
                    path.curveTo(4.962F, 2.5F, 2.5F, 4.962F, 2.5F, 8.0F)
                    path.curveTo(2.5F, 11.038F, 4.962F, 13.5F, 8.0F, 13.5F)
                    path.close()
                    path.moveTo(8.0F, 15.0F)
                    path.curveTo(11.866F, 15.0F, 15.0F, 11.866F, 15.0F, 8.0F)
                    path.curveTo(15.0F, 4.134F, 11.866F, 1.0F, 8.0F, 1.0F)
                    path.curveTo(4.134F, 1.0F, 1.0F, 4.134F, 1.0F, 8.0F)
                    path.curveTo(1.0F, 11.866F, 4.134F, 15.0F, 8.0F, 15.0F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    val secondBrush = SolidColor(color)
                    // Needle: a diamond along the diagonal from (4.995, 11.005) to (11.005,
                    // 4.995). Its waist is at (7.116, 7.116) and (8.884, 8.884).
                    val secondPath = PathFactory.startAt(4.995F, 11.005F)
                    secondPath.curveTo(5.483F, 11.493F, 8.469F, 9.299F, 8.884F, 8.884F)
                    secondPath.curveTo(9.299F, 8.469F, 11.493F, 5.483F, 11.005F, 4.995F)
                    secondPath.curveTo(10.517F, 4.507F, 7.531F, 6.701F, 7.116F, 7.116F)
                    secondPath.curveTo(6.701F, 7.531F, 4.507F, 10.517F, 4.995F, 11.005F)
                    secondPath.close()
                    // Centre hole of radius 0.75 at (8, 8). For example, (7.47, 8.53) is 0.53 from
                    // the centre on each axis, and 0.53 times the square root of 2 is about 0.75.
                    secondPath.moveTo(7.47F, 8.53F)
                    secondPath.curveTo(7.763F, 8.823F, 8.237F, 8.823F, 8.53F, 8.53F)
                    secondPath.curveTo(8.823F, 8.237F, 8.823F, 7.763F, 8.53F, 7.47F)
                    secondPath.curveTo(8.237F, 7.177F, 7.763F, 7.177F, 7.47F, 7.47F)
                    secondPath.curveTo(7.177F, 7.763F, 7.177F, 8.237F, 7.47F, 8.53F)
                    secondPath.close()
                    // As its own path, the needle's EvenOdd hole is worked out against the needle
                    // alone. If it shared the ring's path, the overlaps between contours would
                    // change which areas are filled.
                    builder.addPath(secondPath.nodes, PathFillType.EvenOdd, fill = secondBrush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    CompassStrongCache.icon = icon
                }
                icon
            }

            7 -> {
                // Case 7: a disc of radius 7.5 at (8, 8) with a check mark cut out of it, drawn
                // inside a group.
                var icon = CheckboxRoundStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("CheckboxRoundStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    // The group has no rotation, unit scale, no translation and an empty clip
                    // path, so it leaves the drawing unchanged. The addPath call below places the
                    // path inside this group.
                    builder.addGroup("", 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, EmptyPath)
                    val brush = SolidColor(Color.Black)
                    val path = PathFactory.startAt(8.0F, 15.5F)
                    path.curveTo(12.142F, 15.5F, 15.5F, 12.142F, 15.5F, 8.0F)
                    path.curveTo(15.5F, 3.858F, 12.142F, 0.5F, 8.0F, 0.5F)
                    path.curveTo(3.858F, 0.5F, 0.5F, 3.858F, 0.5F, 8.0F)
                    path.curveTo(0.5F, 12.142F, 3.858F, 15.5F, 8.0F, 15.5F)
                    path.close()
                    // The check mark starts at (6.26, 10.45), and its bottom joint is rounded
                    // through (7.294, 10.879).
                    path.moveTo(6.26F, 10.45F)
                    path.curveTo(6.537F, 10.727F, 6.903F, 10.879F, 7.294F, 10.879F)
                    path.curveTo(7.685F, 10.879F, 8.051F, 10.727F, 8.325F, 10.452F)
                    path.lineTo(12.844F, 6.0F)
                    path.lineTo(12.14F, 5.289F)
                    path.lineTo(7.294F, 10.02F)
                    path.lineTo(3.697F, 6.609F)
                    // Ends at (6.26, 10.45), where this sub-path's moveTo began. EvenOdd then cuts
                    // the mark out of the disc.
                    PathOps.finishPath(path, 3.0F, 7.326F, 6.26F, 10.45F)
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    // Closes the group opened by addGroup. A path added after this line would sit
                    // at the root instead of in the group.
                    builder.clearGroup()
                    icon = builder.build()
                    CheckboxRoundStrongCache.icon = icon
                }
                icon
            }

            8 -> {
                // Case 8: a rounded rectangle from x 1 to 15 and y 2.4 to 13.6, with a play
                // triangle left empty.
                var icon = YoutubeStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("YoutubeStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val brush = SolidColor(Color.Black)
                    // The outer contour starts at the upper right corner and runs over the top,
                    // down the left and along the bottom, counterclockwise on screen.
                    val path = PathFactory.startAt(14.707F, 3.93F)
                    path.curveTo(14.546F, 3.328F, 14.072F, 2.854F, 13.47F, 2.693F)
                    path.curveTo(12.378F, 2.4F, 8.0F, 2.4F, 8.0F, 2.4F)
                    path.curveTo(8.0F, 2.4F, 3.622F, 2.4F, 2.53F, 2.693F)
                    path.curveTo(1.928F, 2.854F, 1.454F, 3.328F, 1.293F, 3.93F)
                    path.curveTo(1.0F, 5.022F, 1.0F, 8.0F, 1.0F, 8.0F)
                    path.curveTo(1.0F, 8.0F, 1.0F, 10.978F, 1.293F, 12.07F)
                    path.curveTo(1.454F, 12.672F, 1.928F, 13.146F, 2.53F, 13.307F)
                    path.curveTo(3.622F, 13.6F, 8.0F, 13.6F, 8.0F, 13.6F)
                    path.curveTo(8.0F, 13.6F, 12.378F, 13.6F, 13.47F, 13.307F)
                    path.curveTo(14.073F, 13.146F, 14.546F, 12.672F, 14.707F, 12.07F)
                    path.curveTo(15.0F, 10.978F, 15.0F, 8.0F, 15.0F, 8.0F)
                    path.curveTo(15.0F, 8.0F, 15.0F, 5.022F, 14.707F, 3.93F)
                    path.close()
                    // Triangle with rounded corners: its left edge is at x 6.6 from y 9.819 up to
                    // 6.181, and its tip is near (10.45, 8.0). It is traced clockwise on screen,
                    // against the outer contour, so NonZero leaves it as a hole.
                    path.moveTo(6.6F, 9.819F)
                    path.verticalLineTo(6.181F)
                    path.curveTo(6.6F, 5.912F, 6.892F, 5.744F, 7.125F, 5.878F)
                    path.lineTo(10.275F, 7.697F)
                    path.curveTo(10.508F, 7.831F, 10.508F, 8.169F, 10.275F, 8.303F)
                    path.lineTo(7.125F, 10.122F)
                    path.curveTo(6.892F, 10.257F, 6.6F, 10.088F, 6.6F, 9.819F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    YoutubeStrongCache.icon = icon
                }
                icon
            }

            9 -> {
                // Case 9: the chevron of id 22 turned to point down. The inner corner is at (8.0,
                // 9.586), and the tip is rounded between (9.414, 11.0) and (6.586, 11.0).
                var icon = AngleDownStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("AngleDownStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val brush = SolidColor(Color.Black)
                    val path = UiSupport.startWithLine(6.586F, 11.0F, 1.293F, 5.707F)
                    path.lineTo(2.707F, 4.293F)
                    path.lineTo(8.0F, 9.586F)
                    path.lineTo(13.293F, 4.293F)
                    path.lineTo(14.707F, 5.707F)
                    path.lineTo(9.414F, 11.0F)
                    path.curveTo(8.633F, 11.781F, 7.367F, 11.781F, 6.586F, 11.0F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    AngleDownStrongCache.icon = icon
                }
                icon
            }

            10 -> {
                // Case 10: the speaker body alone. It is a rounded box from x 4.502 to 7.093 and a
                // cone out to x 11.499 spanning y 1.557 to 14.443, the same shape as id 16's body
                // moved 4.214 to the right.
                var icon = SpeakerStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("SpeakerStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val brush = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(7.085F, 5.569F)
                    path.horizontalLineTo(6.002F)
                    path.curveTo(5.175F, 5.569F, 4.502F, 6.242F, 4.502F, 7.069F)
                    path.verticalLineTo(9.131F)
                    path.curveTo(4.502F, 9.958F, 5.175F, 10.631F, 6.002F, 10.631F)
                    path.horizontalLineTo(7.093F)
                    path.lineTo(11.499F, 14.443F)
                    path.verticalLineTo(1.557F)
                    path.lineTo(7.085F, 5.569F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    SpeakerStrongCache.icon = icon
                }
                icon
            }

            11 -> {
                // Case 11: a tag that points left to (0, 8). It spans x 0 to 16 and y 3 to 13, has
                // right corners rounded with radius 0.5, and has an X cut out of it.
                var icon = EraseStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("EraseStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val brush = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(15.5F, 3.0F)
                    path.horizontalLineTo(3.0F)
                    path.lineTo(0.0F, 8.0F)
                    path.lineTo(3.0F, 13.0F)
                    path.horizontalLineTo(15.5F)
                    path.curveTo(15.776F, 13.0F, 16.0F, 12.776F, 16.0F, 12.5F)
                    path.verticalLineTo(3.5F)
                    path.curveTo(16.0F, 3.224F, 15.776F, 3.0F, 15.5F, 3.0F)
                    path.close()
                    // The X is a twelve-corner outline centred at (9.0, 8.0) with arms 1 unit
                    // thick, for example between (6.525, 6.232) and (7.232, 5.525).
                    path.moveTo(6.525F, 6.232F)
                    path.lineTo(8.293F, 8.0F)
                    path.lineTo(6.525F, 9.768F)
                    path.lineTo(7.232F, 10.475F)
                    path.lineTo(9.0F, 8.707F)
                    path.lineTo(10.768F, 10.475F)
                    path.lineTo(11.475F, 9.768F)
                    path.lineTo(9.707F, 8.0F)
                    path.lineTo(11.475F, 6.232F)
                    path.lineTo(10.768F, 5.525F)
                    path.lineTo(9.0F, 7.293F)
                    // Ends at (6.525, 6.232), the sub-path's start. EvenOdd makes the X a hole in
                    // the tag.
                    PathOps.finishPath(path, 7.232F, 5.525F, 6.525F, 6.232F)
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    EraseStrongCache.icon = icon
                }
                icon
            }

            12 -> {
                // Case 12: the chevron of id 22 mirrored to point left. The inner corner is at
                // (6.414, 8.0), and the tip is rounded between (5.0, 9.414) and (5.0, 6.586).
                var icon = AngleLeftStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("AngleLeftStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val brush = SolidColor(Color.Black)
                    val path = UiSupport.startWithLine(5.0F, 6.586F, 10.293F, 1.293F)
                    path.lineTo(11.707F, 2.707F)
                    path.lineTo(6.414F, 8.0F)
                    path.lineTo(11.707F, 13.293F)
                    path.lineTo(10.293F, 14.707F)
                    path.lineTo(5.0F, 9.414F)
                    path.curveTo(4.219F, 8.633F, 4.219F, 7.367F, 5.0F, 6.586F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    AngleLeftStrongCache.icon = icon
                }
                icon
            }

            13 -> {
                // Case 13: a down arrow inside the same identity group used by case 7.
                var icon = ArrowDownStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("ArrowDownStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    builder.addGroup("", 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, EmptyPath)
                    val brush = SolidColor(Color.Black)
                    // The stem runs from x 5.895 to 7.961 and from y 9.901 up to y 0. The head's
                    // arms reach (0, 6.928) and (13.856, 6.928), so the drawing spans x 0 to
                    // 13.856 and y 0 to about 13.
                    val path = UiSupport.startWithLine(5.895F, 9.901F, 1.461F, 5.467F)
                    path.lineTo(0.0F, 6.928F)
                    path.lineTo(5.467F, 12.395F)
                    path.curveTo(6.274F, 13.202F, 7.582F, 13.202F, 8.389F, 12.395F)
                    path.lineTo(13.856F, 6.928F)
                    path.lineTo(12.395F, 5.467F)
                    path.lineTo(7.961F, 9.901F)
                    path.verticalLineTo(0.0F)
                    path.horizontalLineTo(5.895F)
                    path.verticalLineTo(9.901F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.EvenOdd, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    builder.clearGroup()
                    icon = builder.build()
                    ArrowDownStrongCache.icon = icon
                }
                icon
            }

            // Ids 14, 16, 17 and 19 to 23 go to the private builders above. Those keep the same
            // holder-first order as the inline cases.
            14 -> buildSnapchatIcon()
            15 -> {
                // Case 15: a speaker with one sound arc, built as two paths.
                var icon = SpeakerLowerStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("SpeakerLowerStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val color = Color.Black
                    val brush = SolidColor(color)
                    // The arc's nodes go straight into a list of absolute PathNode values instead
                    // of through a PathBuilder. Capacity 32 only presizes the list; eight nodes
                    // are added.
                    val nodes = ArrayList<PathNode>(32)
                    // The arc starts at (10.731, 4.021), drops 1 unit, bulges out to x 13.266 and
                    // back to y 11.276, drops 1 more, then returns through x 14.266. This forms a
                    // band about 1 unit thick.
                    nodes.add(PathNode.MoveTo(10.731F, 4.021F))
                    nodes.add(PathNode.VerticalTo(5.021F))
                    nodes.add(PathNode.CurveTo(11.247F, 5.021F, 13.266F, 5.851F, 13.266F, 8.2F))
                    nodes.add(PathNode.CurveTo(13.266F, 10.507F, 11.267F, 11.276F, 10.731F, 11.276F))
                    nodes.add(PathNode.VerticalTo(12.276F))
                    nodes.add(PathNode.CurveTo(11.772F, 12.276F, 14.266F, 11.103F, 14.266F, 8.2F))
                    nodes.add(PathNode.CurveTo(14.267F, 5.457F, 11.965F, 4.021F, 10.731F, 4.021F))
                    nodes.add(PathNode.Close)
                    builder.addPath(nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    val secondBrush = SolidColor(color)
                    // The body has the same shape as id 16's body, moved about 1.445 to the right.
                    val path = PathFactory.startAt(3.233F, 5.57F)
                    path.curveTo(2.406F, 5.57F, 1.733F, 6.243F, 1.733F, 7.07F)
                    path.verticalLineTo(9.132F)
                    path.curveTo(1.733F, 9.959F, 2.406F, 10.632F, 3.233F, 10.632F)
                    path.horizontalLineTo(4.323F)
                    path.lineTo(8.729F, 14.444F)
                    path.verticalLineTo(1.556F)
                    path.lineTo(4.316F, 5.57F)
                    path.horizontalLineTo(3.233F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = secondBrush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    SpeakerLowerStrongCache.icon = icon
                }
                icon
            }

            16 -> buildSpeakerOffIcon()
            17 -> buildWarningIcon()
            18 -> {
                // Case 18: a plus sign traced as one twelve-corner outline. Each arm is 2 wide
                // (7.1 to 9.1), and the sign spans 2.5 to 13.5 on both axes.
                var icon = PlusStrongCache.icon
                if (icon == null) {
                    val builder = ImageVector.Builder("PlusStrong", 16.0F.dp, 16.0F.dp, 16.0F, 16.0F)
                    val defaultFillType = DefaultFillType
                    val brush = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(13.5F, 7.1F)
                    path.horizontalLineTo(9.1F)
                    path.verticalLineTo(2.5F)
                    path.horizontalLineTo(7.1F)
                    path.verticalLineTo(7.1F)
                    path.horizontalLineTo(2.5F)
                    path.verticalLineTo(9.1F)
                    path.horizontalLineTo(7.1F)
                    path.verticalLineTo(13.5F)
                    path.horizontalLineTo(9.1F)
                    path.verticalLineTo(9.1F)
                    path.horizontalLineTo(13.5F)
                    path.verticalLineTo(7.1F)
                    path.close()
                    builder.addPath(path.nodes, PathFillType.NonZero, fill = brush, fillAlpha = 1.0F, strokeAlpha = 1.0F, strokeLineWidth = 1.0F, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0F)
                    icon = builder.build()
                    PlusStrongCache.icon = icon
                }
                icon
            }

            19 -> buildCheckIcon()
            20 -> buildArrowRightIcon()
            21 -> buildArrowUpIcon()
            22 -> buildAngleRightIcon()
            23 -> buildPositionIcon()
            24 -> (receiver as State<*>).value
            25 -> stateValue()
            26 -> simpleClassName()
            27 -> receiverSummary()
            else -> {
                // Every id not matched above lands here, so the receiver must be a TextNode or the
                // cast throws.
                val node = receiver as TextNode
                val builder = StringBuilder()
                // The head's text goes into the buffer first. render() then receives the same
                // buffer with RenderStyle.DEFAULT, and the returned string is the buffer after
                // both steps.
                builder.append(node.head.text())
                node.render(builder, RenderStyle.DEFAULT)
                builder.toString()
            }
        }
    }
}
