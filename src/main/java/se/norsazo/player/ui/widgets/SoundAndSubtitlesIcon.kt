package se.norsazo.player.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import app.ui3.ViewDragCallback
import se.norsazo.player.ui.R

@Composable
internal fun SoundAndSubtitlesIcon() {
    // The content description is a string resource, so it is localised. The 32 dp size and
    // the theme's primary tint match the replay and forward icons.
    Icon(
        imageVector = with(ViewDragCallback) { IconStyleLight.INSTANCE.languageRegular() },
        contentDescription = stringResource(R.string.sound_and_subtitles),
        modifier = Modifier.size(32.dp),
        tint = MaterialTheme.colors.primary,
    )
}
