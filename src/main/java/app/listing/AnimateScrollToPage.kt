/*
 * Animates a scroll to a page plus an offset fraction of that page's stride, after recording the
 * coerced page as the animation target. If the target lies outside the viewport and is at least
 * three pages from the current index, it first snaps to within one viewport of it. The remaining
 * distance is then animated from 0 by feeding each frame's delta to scrollBy.
 */
package app.listing

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import app.io.ScrollingScope
import icons.PageScrollScope
import kotlin.math.abs

internal suspend fun FlowWrapper.animateScrollToPage(
    scope: ScrollingScope,
    page: Int,
    pageOffsetFraction: Float,
    animationSpec: AnimationSpec<Float>
) {
    val info = PageScrollScope(scope, this)
    animationTargetPage.set(coercePage(page))
    // Direction is judged from the uncoerced page argument.
    val forward = page > this.currentFlowIndex
    // Number of pages currently visible in the viewport
    val visiblePages = info.viewportEndItemIndex() - this.currentFlowIndex + 1
    if (forward && page > info.viewportEndItemIndex() ||
        !forward && page < this.currentFlowIndex) {
        // Example: current index 2, viewport end 4 (3 visible), page 10: forward jump lands at
        // max(10 - 3, 2) = 7.
        if (abs(page - this.currentFlowIndex) >= 3) {
            // Jump close to the target first so only the last pages are animated
            val preJumpPosition = if (forward) {
                (page - visiblePages).coerceAtLeast(this.currentFlowIndex)
            } else {
                (page + visiblePages).coerceAtMost(this.currentFlowIndex)
            }
            info.snapToItem(
                index = preJumpPosition,
                offset = 0
            )
        }
    }
    // Example: distance 300 to the page and 400 to the next gives stride 100; fraction 0.5 then
    // targets 350.
    val pageStride = info.calculateDistanceTo(page + 1) - info.calculateDistanceTo(page)
    val newTargetOffset = info.calculateDistanceTo(page) + (pageOffsetFraction * pageStride)
    var prevValue = 0f
    animate(
        0f, newTargetOffset, animationSpec = animationSpec,
        block = { value, _ ->
            prevValue += info.scrollBy(value - prevValue)
        })
}
