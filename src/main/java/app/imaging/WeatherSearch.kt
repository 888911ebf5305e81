/*
 * Draws a weather-forecast search box: a heading, a single-line text field whose text is kept in
 * saveable state, and a search icon button. Both the icon and the keyboard's Done action call
 * onSearch. onSearch ignores blank text and otherwise dispatches a Clickable carrying a search URL
 * to the action dispatcher taken from the composition local. The URL base comes from a UrlResolver
 * fetched from the application's Kodein container, so the application context must implement
 * DIAware.
 */
package app.imaging

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import actions.ActionDispatcher as EventListener
import actions.LocalContentHandler as LocalDefaultProvider
import viewmodels.Clickable
import viewmodels.WeatherSearchItem as ModuleLayout
import androidx.compose.ui.platform.LocalContext
import android.net.Uri
import app.feeds.UrlResolver
import org.kodein.di.DIAware
import org.kodein.di.instance

@Composable
fun SearchField(layout: ModuleLayout, modifier: Modifier) {
    val eventListener = LocalDefaultProvider.current
    // If the application class does not implement DIAware, this cast throws ClassCastException
    // during composition.
    val di = (LocalContext.current.applicationContext as DIAware).di
    // Kodein's instance delegate resolves lazily, and the lazy wrapper passed to onSearch defers
    // it further, until a non-blank search actually reads it.
    val urlResolver by di.instance<UrlResolver>()
    // rememberSaveable keeps the typed text across configuration changes; it starts empty.
    val query = rememberSaveable { mutableStateOf("") }

    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "S\u00f6k v\u00e4derprognos",
            modifier = Modifier.padding(bottom = 10.dp),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296257))
        )
        // Every keystroke writes to query, and onSearch later reads the same state object.
        TextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().border(1.dp, LocalContentColor.current, RectangleShape),
            textStyle = LocalTextStyle.current.copy(fontSize = 18.sp),
            placeholder = SearchFieldSlots.placeholder,
            trailingIcon = {
                IconButton(onClick = { onSearch(eventListener, query, lazy { urlResolver }) }) {
                    // With a null contentDescription, accessibility services announce no label for
                    // the icon.
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSearch(eventListener, query, lazy { urlResolver }) }),
            singleLine = true,
            colors = TextFieldDefaults.colors().copy(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * The UrlResolver is read only after the blank check passes, so an empty search never touches the
 * resolver.
 */
fun onSearch(eventListener: EventListener, query: MutableState<String>, urlResolver: Lazy<UrlResolver>) {
    // isBlank also covers whitespace-only input, so "   " returns without dispatching anything.
    if (query.value.isBlank()) return
    // For the query "Kiruna", this appends "/vader/sok?q=Kiruna" to bffUrl (which ends without a
    // slash, as its other callers read it). The query text is
    // URL-encoded before it is appended.
    eventListener.dispatch(Clickable(urlResolver.value.bffUrl() + "/vader/sok?q=" + Uri.encode(query.value)))
}
