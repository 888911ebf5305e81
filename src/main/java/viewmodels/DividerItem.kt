package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = DividerItemSerializer::class)
data class DividerItem(
	val thickness: Int = 2,
	val modifiers: Modifiers? = null,
) : Modifiable {
	override fun getModifier(): Modifiers? = modifiers

	// Used by the serializer; each bit of seen marks a property that was read.
	constructor(seen: Int, thickness: Int, modifiers: Modifiers?) : this(
		run {
			// thickness (bit 1) is required. When it is absent, decoding fails here and its
			// default of 2 is not used.
			if (1 != (seen and 1)) {
				throwMissingFieldException(seen, 1, DividerItemSerializer.descriptor)
			}
			thickness
		},
		if ((seen and 2) == 0) null else modifiers,
	)
}
