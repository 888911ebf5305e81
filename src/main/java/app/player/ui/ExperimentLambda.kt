/*
 * Renders a fixed text composably, either as a styled label or as plain tooltip content, with kind
 * choosing which.
 */
package app.player.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable

class ExperimentLambda(
    private val text: String,
    private val kind: Int,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Label inside a TextButton
            0 -> Text(text, style = MaterialTheme.typography.bodyMedium)
            // Content of a tooltip
            else -> with(scope as TooltipScope) {
                PlainTooltip { Text(text) }
            }
        }
    }
}
