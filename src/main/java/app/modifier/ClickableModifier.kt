package app.modifier

import actions.LocalContentHandler
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import viewmodels.Clickable

/**
 * Takes an item's clicks: a click goes to the content's dispatcher ([LocalContentHandler]), which
 * opens what [clickable] names.
 */
@Composable
fun Modifier.clickable(clickable: Clickable): Modifier {
    val handler = LocalContentHandler.current
    return clickable { handler.dispatch(clickable) }
}
