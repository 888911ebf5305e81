package providers

import app.data.serial.CategoryEntrySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Builds a lazily created serializer, picked by [kind]: 22 is the list of consent category entries. */
class SerializerProvider(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        22 -> ListSerializer(CategoryEntrySerializer)
        else -> throw IllegalArgumentException("No serializer $kind")
    }
}
