/*
 * Wraps three composable calls as a two-argument function that a composer can invoke again. invoke
 * casts its first argument to Composer, derives the changed flags from the stored ones, and
 * dispatches on kind to AsyncImage2, PlayerUiUtils.Item or CallbackViews.CallbackView. The untyped
 * arguments are kept as Any? and cast back per kind. They must have been built with the types that
 * kind expects, or invoke throws a ClassCastException.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.callbacks.CallbackViews
import app.images.ImageModel
import app.layout.Alignment2
import app.layout.Modifier2
import app.scale.ContentScale2
import app.support.PlayerUiUtils
import app.text.Annotator
import app.ui2.AsyncImage2

// kind selects which composable is restarted: 0 image, 1 player item, else callback view
class ComposableWrapper(
    val argument1: Any?,
    val argument5: Modifier2,
    val argument2: Any?,
    val argument3: Any?,
    val argument4: Any?,
    val anInt: Int,
    val anInt1: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds the kind 1 wrapper. The modifier is the fourth parameter here but the second of the
     * primary constructor, and the callback is stored in argument4.
     */
    constructor(
        argument1: Any?,
        argument2: String,
        argument3: Annotator,
        argument5: Modifier2,
        argument4: Function1<*, *>,
        anInt: Int,
        anInt1: Int,
    ) : this(argument1, argument5, argument2, argument3, argument4, anInt, anInt1, 1)

    override fun invoke(t: Any?, t1: Any?): Any? {
        val composer = t as Composer
        // Sets the lowest bit of the stored flags before updateChangedFlags, so 4 becomes 5 and 5
        // stays 5.
        val i = anInt or 1
        val keys = updateChangedFlags(i)
        val defaults = anInt1
        when (kind) {
            0 -> {
                val request = argument1 as ImageModel
                val zoomState = argument2 as ZoomStateHolder
                val alignment: Alignment2 = argument3 as Alignment2
                val scale: ContentScale2 = argument4 as ContentScale2
                val modifier: Modifier2 = argument5
                AsyncImage2(request, modifier, zoomState, alignment, scale, composer, keys, defaults)
            }
            1 -> {
                val title = argument2 as String
                val annotator = argument3 as Annotator
                val modifier: Modifier2 = argument5
                val callback: Function1<*, *> = argument4 as Function1<*, *>
                PlayerUiUtils.Item(argument1, title, annotator, modifier, callback, composer, keys, defaults)
            }
            else -> {
                val first: Function1<*, *> = argument1 as Function1<*, *>
                val modifier: Modifier2 = argument5
                val second: Function1<*, *> = argument2 as Function1<*, *>
                val third: Function1<*, *> = argument3 as Function1<*, *>
                val fourth: Function1<*, *> = argument4 as Function1<*, *>
                CallbackViews.CallbackView(first, modifier, second, third, fourth, composer, keys, anInt1)
            }
        }
        return Unit
    }
}
