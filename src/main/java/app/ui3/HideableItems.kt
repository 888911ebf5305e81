package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import viewmodels.FillWidth

/** [modifier], filling the width when the item asks for it ([fillWidth]). */
fun fillIfNeeded(modifier: Modifier, fillWidth: FillWidth?): Modifier = if (fillWidth != null) modifier.fillMaxWidth() else modifier
