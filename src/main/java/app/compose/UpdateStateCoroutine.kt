/*
 * Recomputes the zoom controller's content layout from the image source's packed size. Unsized
 * sources map to the shared UnsizedContent, and others to a ContentLayout with default scale and
 * alignment.
 */
package app.compose

import androidx.compose.foundation.MutatePriority
import app.graphics.ImageSource
import app.layout.Alignments
import app.scale.ContentScales
import kotlinx.coroutines.CoroutineScope

class UpdateStateCoroutine(val owner: ZoomStateHolder, val offset: ImageSource) {
    suspend fun invoke(scope: CoroutineScope): Unit {
        val controller = owner.owner
        val size = offset.packedSize()
        // 9205357640488583168L marks a source without a known size
        val layout = if (size == 9205357640488583168L) {
            UnsizedContent.INSTANCE
        } else {
            ContentLayout(size, ContentScales.DEFAULT, Alignments.DEFAULT)
        }
        // Only a changed layout is written, and the mutate call then runs only while the
        // controller is active.
        if (controller.currentLayout() != layout) {
            controller.layoutState.value = layout
            if (controller.isActive()) controller.mutator.mutate(MutatePriority.PreventUserInput, TransformBlock(2, null))
        }
    }
}
