@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package viewmodels

import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both item lists must be present; colour and modifiers may be omitted.
 */
@Serializable(with = ItemWithOverlaySerializer::class)
data class ItemWithOverlay(
    val items: Items,
    val overlayItems: Items,
    val overlayBackgroundColor: String? = null,
    val modifiers: Modifiers? = null
) : Modifiable {
    override fun getModifier(): Modifiers? = modifiers

    // Used by ItemWithOverlaySerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, items: Items?, overlayItems: Items?, overlayBackgroundColor: String?, modifiers: Modifiers?) : this(
        run {
            // Missing required properties fail here, as in the generated serializer.
            if (3 != (seen and 3)) throwMissingFieldException(seen, 3, ItemWithOverlaySerializer.descriptor)
            items!!
        },
        overlayItems!!,
        if ((seen and 4) == 0) null else overlayBackgroundColor,
        if ((seen and 8) == 0) null else modifiers,
    )

    companion object {
        /**
         * Per element, in constructor order; ItemWithOverlaySerializer reads the two item lists (0,
         * 1) from here.
         */
        val serializers: Array<KSerializer<*>> = arrayOf(
            ImmutableListSerializer(ItemSerializerFactory.serializer()),
            ImmutableListSerializer(ItemSerializerFactory.serializer()),
            String.serializer().nullable,
            ModifiersSerializer.nullable,
        )
    }
}
