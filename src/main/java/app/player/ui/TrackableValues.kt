/*
 * Three strings describing a view. Equality compares all three.
 */
package app.player.ui

data class TrackableValues(
    val name: String,
    val viewId: String,
    val viewType: String,
)
