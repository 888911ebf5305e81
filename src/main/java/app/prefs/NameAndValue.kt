/*
 * Pairs a setting name with a value that may be null.
 */
package app.prefs

class NameAndValue(
    val name: String,
    val value: String?
)
