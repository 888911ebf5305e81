/*
 * One key and string value pair in a consent event's eventValues.
 */
package se.norsazo.svti.android.nyhetsapp.statistics.models

data class EventValue(val key: String, val stringValue: String)
