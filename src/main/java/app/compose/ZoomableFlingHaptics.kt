/*
 * Handles a released gesture's velocity. When the holder reports it is not zoomable, the velocity
 * is checked and a fling animation runs through the holder's mutation scope. Otherwise the view
 * plays haptic feedback and the holder's own fling is awaited.
 */
package app.compose

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.LocalView
import app.content.PriorityMode
import app.support.LayoutNodeUtils
import app.support.Position

suspend fun flingHaptics(zoomable: ZoomableNode, velocity: Long) {
    val holder = zoomable.owner
    if (!holder.isZoomable()) {
        val density = LayoutNodeUtils.requireLayoutNode(zoomable).density
        val vx = Position.x(velocity)
        val vy = Position.y(velocity)
        // A NaN or infinite component throws IllegalStateException before any animation starts.
        check(!vx.isInfinite() && !vx.isNaN() && !vy.isInfinite() && !vy.isNaN()) {
            "Invalid velocity = " + Position.format(velocity)
        }
        // Throws a NullPointerException if no gesture state exists yet.
        val gestureState = holder.gestureState()!!
        holder.scope.mutate(PriorityMode.Default, FlingAnimation(gestureState, velocity, density, holder, null))
    } else {
        val valueHolder = zoomable.dragTracker

        // The node stored in the drag tracker supplies the view used for haptics.
        val view = LayoutNodeUtils.resolve(valueHolder.get() as ZoomableNode, LocalView) as View
        // GESTURE_END (13) from Android 11 on, CONTEXT_CLICK (6) before
        val hapticConstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 13 else 6
        view.performHapticFeedback(hapticConstant)

        // Suspends until the holder's fling finishes.
        holder.awaitFling()
    }
}
