/*
 * Holds one icon and text pair, which BulletEntrySerializer reads and writes.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.serial

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class BulletEntry(
    val icon: String,
    val text: String
) {
    internal constructor(icon: String?, seen: Int, text: String?) : this(
        run {
            // Both presence bits must be set, 1 for icon and 2 for text. For example, seen = 1
            // fails this check and throws the missing-field exception.
            if (3 != (seen and 3)) throwMissingFieldException(seen, 3, BulletEntrySerializer.descriptor)
            icon as String
        },
        text as String
    )

    companion object
}
