/*
 * Helpers over Compose autofill content types, analytics event values and a shared error for image
 * types that cannot be loaded asynchronously. The file-level suppression lets this code reference
 * declarations that are otherwise not visible to it, such as AndroidContentType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.vector.ImageVector
import viewmodels.CustomEventValue
import se.norsazo.player.common.model.analytics.EventValue

object ComposeInternalUtils {

    var enabled: Boolean = true

    var unsafeChild: ImageVector? = null

    var cachedInstance: Any? = null

    /**
     * Wraps the receiver as the only hint of an Android content type.
     */
    fun String.autofillType(): ContentType = AndroidContentType(setOf(this))

    fun List<CustomEventValue>.toEventValues(): ArrayList<EventValue> {
        // Each custom value keeps its key, string value and numeric value in the same order.
        val list = this.map { EventValue(it.key, it.stringValue, it.numericValue) }
        return list as ArrayList<EventValue>
    }

    fun clear(contentType: ContentType): Array<String> {
        // Requires an AndroidContentType, since any other ContentType fails the cast, and returns
        // its hints as an array.
        return (contentType as AndroidContentType).androidAutofillHints.toTypedArray()
    }

    /**
     * Returns Nothing, so callers such as a when branch can use it where any type is expected.
     */
    fun throwUnsupportedType(type: String): Nothing {
        throw IllegalArgumentException(
            "Unsupported type: $type. " +
                "If you wish to display this " +
                "$type, use androidx.compose.foundation.Image."
        )
    }
}
