package app.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adaptive.bodyTextStyle
import app.model.Purpose

/**
 * An expanded purpose's details ([PurposeItem]): the keys of the consent categories that it rests
 * on (its motivation), one a line, under its description.
 */
@Composable
fun PurposeDetails(purpose: Purpose, windowSizeClass: WindowSizeClass) {
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 72.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (motivation in purpose.motivation) {
            Text(text = motivation.key, style = bodyTextStyle(windowSizeClass.widthSizeClass))
        }
    }
}
