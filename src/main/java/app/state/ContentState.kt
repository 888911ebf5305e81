package app.state

/**
 * A screen's state as `app/compose3/ContentRenderer` reads it: [Empty] until its content is there,
 * then [Loaded] with that content.
 */
sealed interface ContentState {
    /** The loaded content, [state]. */
    data class Loaded(val state: Any) : ContentState

    /** Nothing loaded yet. */
    object Empty : ContentState
}
