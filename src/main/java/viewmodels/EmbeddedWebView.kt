/*
 * Holds the data for an embedded web view in which only contentUrl is required. The seen-mask
 * constructor used by the serializer enforces that rule. It also turns an absent opaque into true,
 * while an opaque read as explicit null stays null.
 */
package viewmodels

import immutable.serializers.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList as Items
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = EmbeddedWebViewSerializer::class)
data class EmbeddedWebView(
	val contentUrl: String,
	val clickUrl: String? = null,
	val statisticsValues: Items<CustomEventValue>? = null,
	val opaque: Boolean? = true,
	val modifiers: Modifiers? = null,
) : Modifiable {
	override fun getModifier(): Modifiers? = modifiers

	// Used by the serializer; each bit of seen marks a property that was read.
	constructor(
		seen: Int,
		contentUrl: String?,
		clickUrl: String?,
		statisticsValues: Items<CustomEventValue>?,
		opaque: Boolean?,
		modifiers: Modifiers?,
	) : this(
		run {
			// Bit 1 stands for contentUrl. Without it, the missing-field exception is thrown
			// before the !! below could fail.
			if (1 != (seen and 1)) {
				throwMissingFieldException(seen, 1, EmbeddedWebViewSerializer.descriptor)
			}
			contentUrl!!
		},
		if ((seen and 2) == 0) null else clickUrl,
		if ((seen and 4) == 0) null else statisticsValues,
		if ((seen and 8) == 0) true else opaque,
		if ((seen and 16) == 0) null else modifiers,
	)

    /**
     * The non-null entry sits at index 2 to match the statisticsValues element.
     * EmbeddedWebViewSerializer uses built-in serializers for the slots left null.
     */
    companion object {
        val serializers: Array<KSerializer<out Any>?> = arrayOf(
            null,
            null,
            ImmutableListSerializer(CustomEventValueSerializer),
            null,
            null
        )
    }
}
