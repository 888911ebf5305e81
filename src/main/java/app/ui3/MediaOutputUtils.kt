/*
 * Holds two static helpers, one for the media output panel and one image composable, plus abstract
 * operations on BaseFuture, WaiterNode and ListenerNode that subclasses implement.
 * openMediaOutputSettings launches the media output panel for the calling package only if a system
 * app resolves it. drawOutputSwitcher draws an ImageState into a Spacer and feeds the measured
 * size back into state.size. On later layouts that stored size fixes the Spacer's dimensions.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.futures.BaseFuture
import app.futures.ListenerNode
import app.futures.WaiterNode
import app.image.ImageState
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

abstract class MediaOutputUtils {


    companion object {

        @JvmField
        var iconCache: ImageVector? = null

        /**
         * Wraps type with no variance, the form used for a plain type argument such as the T in
         * List<T>.
         */
        fun invariantProjection(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        public fun openMediaOutputSettings(context: Context): Boolean {
            // Only a system (or updated system) app may handle the media output panel
            val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
                .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName)

            // Every matching activity is checked. The first whose application has the system or
            // updated-system flag causes the intent to be started and true returned, and false
            // means none qualified. Any exception from startActivity propagates to the caller.
            val activityList = context.packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in activityList) {
                val activityInfo = resolveInfo.activityInfo ?: continue
                val applicationInfo = activityInfo.applicationInfo
                if (applicationInfo == null ||
                    (applicationInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0
                ) {
                    continue
                }
                context.startActivity(intent)
                return true
            }
            return false
        }

        @Composable
        public fun drawOutputSwitcher(state: ImageState, modifier: Modifier, scale: Float) {

            // The Paint is remembered, so one instance survives recomposition, and its alpha and
            // colorFilter are reset from scale on every composition before drawing.
            val pointerColor = remember { Paint() }
            pointerColor.alpha = scale
            pointerColor.colorFilter = null

            val drawContent: DrawScope.() -> Unit = { state.draw(this, pointerColor) }
            // Keyed on state, so a new ImageState gets a new callback that writes into its own
            // size.
            val backgroundColor = remember(state) { { size: IntSize -> state.size.value = size } }

            // onSizeChanged sits outside the layout modifier, so once size is set it reports the
            // fixed size that layout produces.
            val text = modifier.onSizeChanged(backgroundColor)

            val makeBox = text.drawBehind(drawContent)
            val size = state.size.value
            Spacer(
                modifier = if (size != null) makeBox.layout { measurable, _ ->
                    val placeable = measurable.measure(Constraints.fixed(size.width, size.height))
                    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                } else makeBox
            )
        }
    }

    abstract fun linkNodes(waiter: WaiterNode, next: WaiterNode?)

    /**
     * These abstract operations each take a BaseFuture with expected and update values; what they
     * compare or store is left to subclasses.
     */
    abstract fun isEqualCell(future: BaseFuture, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun getChildNode(future: BaseFuture): WaiterNode?

    abstract fun getChildCell(future: BaseFuture): ListenerNode?

    abstract fun isEqualValue(future: BaseFuture, expect: Any?, update: Any?): Boolean

    abstract fun isEqualNode(future: BaseFuture, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun setOwnerThread(waiter: WaiterNode, thread: Thread?)
}
