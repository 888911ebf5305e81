package consent.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

/** A full-width button of the consent dialog's button rows. */
@Composable
fun ConsentRowButton(modifier: Modifier?, text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(32.dp),
    ) {
        Text(text)
    }
}

/** A button as wide as [measureText] would make it, so the buttons of one row match. */
@Composable
fun ConsentFlowButton(text: String, measureText: String, onClick: () -> Unit) {
    Button(onClick = onClick, shape = RoundedCornerShape(32.dp), modifier = Modifier.padding(4.dp)) {
        Box(contentAlignment = Alignment.Center) {
            // Takes the space of the longest label without showing or announcing it.
            Text(measureText, Modifier.alpha(0f).clearAndSetSemantics {})
            Text(text)
        }
    }
}
