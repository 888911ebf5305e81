/*
 * Holds a step's items, empty by default. The list serializer for ModelRegistry items is built on
 * first use and shared with StepSerializer through lazySerializers.
 */
package app.data.serial

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = StepSerializer::class)
data class Step(val items: List<Any> = emptyList()) {
    companion object {
        val lazySerializers: Array<Lazy<Any>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ModelRegistry.Companion.serializer()) as Any }
        )
    }

    constructor(items: ArrayList<Any>) : this(items as List<Any>)

    /**
     * A clear bit 0 means items was absent, so the empty default applies.
     */
    internal constructor(seen: Int, items: List<Any>?) : this(
        if ((seen and 1) == 0) emptyList() else items as List<Any>
    )
}
