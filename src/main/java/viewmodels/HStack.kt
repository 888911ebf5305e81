@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only items is required. The other fields fall back to their defaults when absent.
 */
@Serializable(with = HStackSerializer::class)
data class HStack(
    val items: Items,
    val alignment: StackAlignment? = null,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val spacing: Int = 0,
    val modifiers: Modifiers? = null,
): Item {
    override fun getModifier(): Modifiers? = modifiers

    // Used by HStackSerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, items: Items?, alignment: StackAlignment?, shadow: Shadow?, clickable: Clickable?, spacing: Int, modifiers: Modifiers?) : this(
        run {
            // Missing required properties fail here, as in the generated serializer.
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, HStackSerializer.descriptor)
            items!!
        },
        if ((seen and 2) == 0) null else alignment,
        if ((seen and 4) == 0) null else shadow,
        if ((seen and 8) == 0) null else clickable,
        if ((seen and 16) == 0) 0 else spacing,
        if ((seen and 32) == 0) null else modifiers,
    )

    companion object {
        /**
         * Per element, in constructor order; HStackSerializer reads the items list (0) and the
         * alignment (1) from here.
         */
        val serializers: Array<KSerializer<*>> = arrayOf(
            ImmutableListSerializer(ItemSerializerFactory.serializer()),
            StackAlignment.serializer(),
            ShadowSerializer.nullable,
            ClickableSerializer.nullable,
            Int.serializer(),
            ModifiersSerializer.nullable,
        )
    }
}
