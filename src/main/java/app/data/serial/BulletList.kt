/*
 * Holds an ordered list of strings for serialization; BulletListSerializer encodes it and reads
 * the list serializer lazily from index 0 of the companion's serializers array.
 */
package app.data.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = BulletListSerializer::class)
data class BulletList(
    val items: List<String>
) : ModelRegistry() {
    companion object {
        // Lazily created serializers of the properties, by element index
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
    }
}
