package serialization

import builders.buildSerialDescriptor
import serial.descriptors.SerialDescriptorBuilder
import serial.descriptors.SerialKind
import serializers.PrimitiveSerializers

class SealedDescriptorLambda(
    val serializer: SealedClassSerializer<*>,
    val id: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val id = this.id
        val a_ = o as SerialDescriptorBuilder
        return when (id) {
            // Id 0 builds the outer type and value pair; the nested value descriptor is filled by
            // id 1.
            0 -> {
                a_.element("type", PrimitiveSerializers.stringDescriptor)
                val s = this.serializer
                a_.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + s.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        emptyArray(),
                        SealedDescriptorLambda(s, 1)
                    )
                )
                // The serializer's own annotations are kept on the outer descriptor.
                val b = s.annotations
                a_.annotations = b
                Unit
            }
            else -> {
                // One element per subclass serializer, keyed by its serial name
                for (entry in this.serializer.serializersByName.entries) {
                    // Element order follows the map's iteration order; keys are cast to String.
                    a_.element(entry.key as String, (entry.value as Serializer<*>).descriptor)
                }
                Unit
            }
        }
    }
}
