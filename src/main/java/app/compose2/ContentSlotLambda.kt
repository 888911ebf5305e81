package app.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * An animated slot's content (app/ui/MetaBuilder's kind 2 hands it to AnimatedVisibility): it draws
 * the slot's [content] inside the visibility scope. Kind 1 is the only one that any file makes.
 */
class ContentSlotLambda(
    @JvmField val content: ComposableLambda,
    @JvmField val kind: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        content.invoke(composer, 0)
    }
}
