package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.readableWidth

/**
 * A column at a readable width (the history's `HistoryTitleItem` puts its title in one). Not in
 * the first commit, written from that call.
 */
@Composable
fun ColumnReadablePaddings(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.readableWidth(), content = content)
}
