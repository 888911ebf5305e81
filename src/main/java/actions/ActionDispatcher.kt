package actions

import androidx.compose.runtime.staticCompositionLocalOf
import viewmodels.Clickable

/**
 * Takes a content item's click (a [Clickable]) and opens what it names; the content that draws the
 * items provides it as [LocalContentHandler].
 */
fun interface ActionDispatcher {
    fun dispatch(click: Clickable)

    /** An address that an embedded web view opens (a tap or a link followed): dispatched as a click on it; true, as the view leaves it. */
    fun onEvent(url: String): Boolean {
        dispatch(Clickable(url))
        return true
    }
}

/** The dispatcher of the items drawn; there is none by default (the message of its default). */
val LocalContentHandler = staticCompositionLocalOf<ActionDispatcher> { error("CompositionLocal LocalContentHandler not present") }
