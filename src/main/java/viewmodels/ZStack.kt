@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only items is required; shadow, clickable and modifiers default to null.
 */
@Serializable(with = ZStackSerializer::class)
data class ZStack(
    val items: Items,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val modifiers: Modifiers? = null
) : Modifiable {
    override fun getModifier(): Modifiers? = modifiers

    // Used by ZStackSerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, items: Items?, shadow: Shadow?, clickable: Clickable?, modifiers: Modifiers?) : this(
        run {
            // Missing required properties fail here, as in the generated serializer.
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, ZStackSerializer.descriptor)
            items!!
        },
        if ((seen and 2) == 0) null else shadow,
        if ((seen and 4) == 0) null else clickable,
        if ((seen and 8) == 0) null else modifiers,
    )

    companion object {
        /**
         * Per element, in constructor order; ZStackSerializer reads the items list (0) from here.
         */
        val serializers: Array<KSerializer<*>> = arrayOf(
            ImmutableListSerializer(ItemSerializerFactory.serializer()),
            ShadowSerializer.nullable,
            ClickableSerializer.nullable,
            ModifiersSerializer.nullable,
        )
    }
}
