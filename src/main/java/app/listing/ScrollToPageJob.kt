/*
 * Waits for layout, then jumps straight to the coerced page at zero offset fraction.
 */
package app.listing

import checks.failPrecondition

private suspend fun FlowWrapper.scrollToPageJob(page: Int) {
    this.awaitLayout()
    if (0f !in -0.5..0.5) {
        failPrecondition("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
    }
    this.jumpToPage(
        pageOffsetFraction = 0f,
        page = coercePage(page),
        skipPages = true)
}
