package events

import eventvalues.ValueType

/**
 * One key/value pair of an event; text values carry 0.0 as their number.
 */
data class EventValue(
    val key: String,
    val stringValue: String,
    val numericValue: Double,
    val type: ValueType,
)
