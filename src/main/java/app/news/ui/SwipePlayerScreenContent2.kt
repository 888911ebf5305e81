package app.news.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Draws nothing and adds no layout to the column.
 */
object SwipePlayerScreenContent2 {
    // Empty content slot for the swipe player screen.
    @Composable
    operator fun invoke(scope: ColumnScope) {
    }
}
