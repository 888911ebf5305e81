/*
 * Builds descriptor elements for a sealed-class serializer, reading its private annotations and
 * subclass map through reflection. Id 0 fills the outer descriptor with a string type element and
 * a contextual value element, and that element's own builder is a second instance with id 1. Any
 * other id adds one element per subclass serializer. The reflective field lookup runs again on
 * each invoke.
 */
@file:OptIn(InternalSerializationApi::class)

package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer as Serializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class SealedDescriptorLambda(
    val serializer: SealedClassSerializer<*>,
    val id: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val id = this.id
        // Every id expects a builder as its argument, so the cast happens before the dispatch on
        // id.
        val a_ = o as SerialDescriptorBuilder
        return when (id) {
            0 -> {
                a_.element("type", String.serializer().descriptor)
                val s = this.serializer
                a_.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + s.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        *emptyArray<SerialDescriptor>(),
                        builder = SealedDescriptorLambda(s, 1) as SerialDescriptorBuilder.() -> Unit
                    )
                )
                // Copies the serializer's annotations onto the outer descriptor, replacing any set
                // before.
                val b = sealedField("_annotations").get(s) as List<Annotation>
                a_.annotations = b
                Unit
            }
            else -> {
                // One element per subclass serializer, keyed by its serial name
                for (entry in (sealedField("serialName2Serializer").get(this.serializer) as Map<*, *>).entries) {
                    // A map holding subclass names A and B yields elements A and B, in the map's
                    // iteration order.
                    a_.element(entry.key as String, (entry.value as Serializer<*>).descriptor)
                }
                Unit
            }
        }
    }
}

// The library's sealed serializer keeps its annotations and serializer map private.
private fun sealedField(name: String) =
    SealedClassSerializer::class.java.getDeclaredField(name).apply { isAccessible = true }
