/*
 * Turns a key with an optional text or number into a custom-category EventValue2. Exactly one
 * value is sent, and the unused slot is filled with "" or 0.0.
 */
package analytics

import events.EventValue as EventValue2
import eventvalues.ValueType as EventValueCategory

class CustomEventValue (val key: String, val stringValue: String? = null, val numericValue: Double? = null) {
    fun toValue(): EventValue2 {

        if (numericValue == null && stringValue != null && !stringValue.isBlank()) {
            return EventValue2(key, stringValue, 0.0, EventValueCategory.CUSTOM)
        } else if ((stringValue == null || stringValue.isBlank()) && numericValue != null) {
            return EventValue2(key, "", numericValue, EventValueCategory.CUSTOM)
        } else if (stringValue != null) {
            return EventValue2(key, stringValue, 0.0, EventValueCategory.CUSTOM)
        }

        // Only reached when both values are null.
        throw IllegalArgumentException("Need to set either string or numeric value!")

    }

    override fun toString(): String {
        return "CustomEventValue(key='$key', stringValue=$stringValue, numericValue=$numericValue)"
    }
}
