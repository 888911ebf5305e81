package app.ui3

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import app.colormap.ColorProvider
import app.tracking.EventSink
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.updateStatusBarColors

/** Small helpers of the screens. */
object CompatUtils {
    /** The FilterRegular icon once the icon set has built it. */
    @JvmField
    var iconRef: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** The app's analytics, from the Application's DI. */
    fun analyticsTracker(activity: Activity): EventSink =
        (activity.application as DIAware).di.direct.instance()

    /** Light or dark system bar icons for the colour map's surface, as the main screen sets them. */
    fun setCurrentScreenClass(activity: Activity, colorService: ColorProvider) =
        activity.updateStatusBarColors(colorService)

    fun tintDrawable(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
}
