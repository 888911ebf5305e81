package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The direction a [Scroll] lays out and scrolls its items. Serial names as in
 * TypeFactory.orientationType.
 */
@Serializable
enum class Orientation {
    @SerialName("horizontal") HORIZONTAL,
    @SerialName("vertical") VERTICAL,
    ;

    companion object {
        /** The serializer, made on first use; OrientationCompanion reads it as an Object. */
        @JvmField
        val serializerLazy: Any = lazy { serializer() }
    }
}
