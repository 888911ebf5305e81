@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Items is required. Every other field has a default (spacing 0, the rest null) and may be missing
 * from the input.
 */
@Serializable(with = FlowSerializer::class)
data class Flow(
    @Serializable(with = ImmutableListSerializer::class)
    val items: ImmutableList<Item>,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val spacing: Int = 0,
    val modifiers: Modifiers? = null,
) : Item {
    override fun getModifier(): Modifiers? = modifiers

    // Used by FlowSerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, items: ImmutableList<Item>?, shadow: Shadow?, clickable: Clickable?, spacing: Int, modifiers: Modifiers?) : this(
        run {
            // Missing required properties fail here, as in the generated serializer.
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, FlowSerializer.descriptor)
            items!!
        },
        if ((seen and 2) == 0) null else shadow,
        if ((seen and 4) == 0) null else clickable,
        if ((seen and 8) == 0) 0 else spacing,
        if ((seen and 16) == 0) null else modifiers,
    )

    companion object {
        /**
         * Per element, in constructor order; FlowSerializer reads the items list (0) from here.
         */
        val serializers: Array<KSerializer<*>> = arrayOf(
            ImmutableListSerializer(ItemSerializerFactory.serializer()),
            ShadowSerializer.nullable,
            ClickableSerializer.nullable,
            Int.serializer(),
            ModifiersSerializer.nullable,
        )
    }
}
