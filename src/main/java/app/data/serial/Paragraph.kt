/*
 * Wraps one text string as a ModelRegistry subtype serialized by ParagraphSerializer. Its internal
 * constructor needs bit 0 of the presence mask, so decoded input without text throws the
 * missing-field exception.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.data.serial

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ParagraphSerializer::class)
data class Paragraph(val text: String) : ModelRegistry() {
    internal constructor(seen: Int, text: String?) : this(
        run {
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, ParagraphSerializer.descriptor)
            text as String
        }
    )

    companion object
}
