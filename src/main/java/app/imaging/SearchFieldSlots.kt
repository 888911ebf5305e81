package app.imaging

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The weather search field's slots. */
object SearchFieldSlots {
    val placeholder: @Composable () -> Unit = { Text("Ort") }
}
