/*
 * Compose helpers for a player screen. One draws an inline icon tinted from the paragraph's color
 * spans. One renders a radio list of source names bound to a caller-owned selected index, reading
 * and writing that MutableState. One shows a picture-in-picture button when the configuration
 * enables it.
 */
package app.player.ui

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui3.IconView
import app.ui3.until
import se.norsazo.player.ui.screen.ControllerConfiguration
import se.norsazo.player.ui.widgets.PIPButton
import viewmodels.ForegroundColor
import viewmodels.Icon
import viewmodels.InlineIcon
import viewmodels.Paragraph

@Composable
fun InlineIconView(
    text: String,
    paragraph: Paragraph,
    range: IntRange,
    inlineIcon: InlineIcon
) {
    // Color of the last foreground-color span that fully covers the icon's range
    val marginColor = paragraph.styles
        .mapNotNull { span ->
            (span.textStyle as? ForegroundColor)?.let { it to (span.start until span.end) }
        }
        .lastOrNull { (_, styleRange) -> styleRange.first <= range.first && styleRange.last >= range.last }
        ?.first?.name

    // When no foreground-color span covers the range, marginColor is null and the icon gets a null
    // tint; the icon fills its parent.
    IconView(
        icon = Icon(inlineIcon.iconType, tint = marginColor),
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
fun ContentQualityList(
    title: @Composable () -> Unit,
    availableSources: List<Pair<String, Any>>,
    selectedIndex: MutableState<Int>
) {
    title()
    availableSources.forEachIndexed { index, (name, _) ->
        val onClick = remember(index) { { selectedIndex.value = index } }
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With three sources and selectedIndex.value = 1, only the second row's button shows
            // as selected.
            RadioButton(selected = selectedIndex.value == index, onClick = onClick)
            Text(text = name, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
fun PlayerControllerConfigurationView(
    configuration: ControllerConfiguration,
    pipParamsBuilder: PictureInPictureParams.Builder,
    context: Context
) {
    if (configuration.pipModeEnabled) {
        // For a non-Activity context the safe cast gives null and the click does nothing; params
        // are built anew on each click.
        PIPButton { (context as? Activity)?.enterPictureInPictureMode(pipParamsBuilder.build()) }
    }
}
