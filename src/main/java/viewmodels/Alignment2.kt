package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The horizontal alignment of a [Paragraph]'s text ("viewmodels.ParagraphAlignment"). Serial names
 * as in TypeFactory.paragraphAlignmentType.
 */
@Serializable
@SerialName("viewmodels.ParagraphAlignment")
enum class Alignment2 {
    @SerialName("left") LEFT,
    @SerialName("right") RIGHT,
    @SerialName("center") CENTER,
    ;

    companion object {
        /** The serializer, made on first use; Alignment2Companion reads it as an Object. */
        @JvmField
        val serializerLazy: Any = lazy { serializer() }
    }
}
