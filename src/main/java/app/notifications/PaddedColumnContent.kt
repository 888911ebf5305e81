/*
 * Fills the column with a LazyColumn whose items are added by notificationItems.
 */
package app.notifications

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.colormap.ColorProvider

@Composable
fun ColumnScope.PaddedColumnContent(
    notifications: List<NotificationStateHolder>,
    colorService: ColorProvider,
    content: @Composable () -> Unit,
    enabled: Boolean
) {
    // The list builder is only recreated when one of its inputs changes
    val listContent: LazyListScope.() -> Unit = remember(notifications, colorService, content, enabled) {
        {
            notificationItems(notifications, colorService, content, enabled)
        }
    }
    // fillMaxSize makes the list take all the space the parent column offers.
    LazyColumn(modifier = Modifier.fillMaxSize(), content = listContent)
}
