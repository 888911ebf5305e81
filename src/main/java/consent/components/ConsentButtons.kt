package consent.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.scaffold.ConsentButton
import app.theme.LocalConsentTypography

/**
 * A consent button (`app/scaffold/WidgetsKt`'s [ConsentButton]) at least as wide as [measureText]
 * would make it, so the buttons of one row match.
 */
@Composable
fun ConsentFlowButton(text: String, measureText: String, onClick: () -> Unit) {
    val style = LocalConsentTypography.current.typography.headlineSmall
    val measurer = rememberTextMeasurer()
    // ConsentButton's clickable pads its text by 16 dp on each side.
    val width = with(LocalDensity.current) { measurer.measure(measureText, style).size.width.toDp() } + 32.dp
    ConsentButton(Modifier.padding(4.dp).widthIn(min = width), text = text, textStyle = style, onClick = onClick)
}
