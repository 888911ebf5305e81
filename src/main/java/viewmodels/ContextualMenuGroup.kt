/*
 * A menu group with an optional title and an immutable list of items, encoded and decoded by
 * ContextualMenuGroupSerializer.
 */
package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer

@Serializable(with = ContextualMenuGroupSerializer::class)
data class ContextualMenuGroup(
    val title: Paragraph?,
    val items: ImmutableList<ContextualMenuItem>
) {
    companion object {
        /**
         * Slot 0 stays null because the serializer builds the title's nullable Paragraph
         * serializer itself, so only slot 1 is filled here.
         */
        internal val childSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(2).apply {
            this[1] = ImmutableListSerializer(ContextualMenuItemSerializer)
        }
    }
}
