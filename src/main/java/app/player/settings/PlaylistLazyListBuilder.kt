/*
 * Adds one lazy-list item per element of items when invoked with a LazyListScope. Each row is
 * drawn by a TrackItemContent wrapped as a composable lambda, and its content type comes from a
 * ContentTypeFactory. caseIndex 0 picks one factory and content variant; any other value picks the
 * other.
 */
package app.player.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.colormap.ColorProvider
import consent.ContentTypeFactory

class PlaylistLazyListBuilder(
    private val items: List<*>,
    private val itemContent: (Any?) -> Unit,
    private val actions: ColorProvider,
    private val title: String,
    private val caseIndex: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val count = items.size
        when (caseIndex) {
            0 -> {
                val keyFactory = ContentTypeFactory(items, 5)
                val content = TrackItemContent(items, itemContent, actions, title, 0)
                // With a null key, items are identified by position, so item state follows the
                // index rather than the element when the list changes.
                lazyListScope.items(
                    count,
                    null,
                    keyFactory,
                    composableLambdaInstance(802480018, true, content) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            else -> {
                val keyFactory = ContentTypeFactory(items, 6)
                val content = TrackItemContent(items, itemContent, actions, title, 1)
                lazyListScope.items(
                    count,
                    null,
                    keyFactory,
                    composableLambdaInstance(802480018, true, content) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
