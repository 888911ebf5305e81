/*
 * Holds one heading and paragraph pair, which MotivationEntrySerializer reads and writes.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.serial

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class MotivationEntry(
    val heading: String,
    val paragraph: String
) {
    internal constructor(heading: String?, seen: Int, paragraph: String?) : this(
        run {
            // Both presence bits must be set, 1 for heading and 2 for paragraph. For example, seen
            // = 2 fails this check and throws the missing-field exception.
            if (3 != (seen and 3)) throwMissingFieldException(seen, 3, MotivationEntrySerializer.descriptor)
            heading as String
        },
        paragraph as String
    )

    companion object
}
