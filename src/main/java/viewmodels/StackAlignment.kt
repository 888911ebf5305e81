package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a stack, or a fill, aligns its children across its main axis. Serial names as in
 * TypeFactory.stackAlignmentType.
 */
@Serializable
enum class StackAlignment {
    @SerialName("left") LEFT,
    @SerialName("center") CENTER,
    @SerialName("right") RIGHT,
    @SerialName("top") TOP,
    @SerialName("bottom") BOTTOM,
    ;

    companion object {
        /** The serializer, made on first use; StackAlignmentCompanion reads it as an Object. */
        @JvmField
        val serializerLazy: Any = lazy { serializer() }
    }
}
