package modifiers

import actions.LocalContentHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.content2.LocalItemMenu
import kotlinx.coroutines.launch
import viewmodels.Clickable
import viewmodels.Item

/**
 * An item's [modifier], taking clicks when it has a [clickable]: a click goes to the content's
 * dispatcher ([LocalContentHandler]), which opens what it names; a long press selects it for the
 * page's item menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.clickableItem(paragraph: Item, modifier: Modifier, clickable: Clickable?): Modifier {
    if (clickable == null) return then(modifier)
    val handler = LocalContentHandler.current
    val menu = LocalItemMenu.current
    return then(modifier).combinedClickable(
        onLongClick = menu?.let { { it.viewModelScope.launch { it.events.emit(clickable) } } },
    ) { handler.dispatch(clickable) }
}
