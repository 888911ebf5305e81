/*
 * Shows a dialog for choosing the current media item's video, audio and subtitle tracks. It reads
 * the player's state as Compose state and lays the lists out as side-by-side columns in landscape
 * or as one stacked column in portrait. Each list is built by TracksList and Selector, and
 * getAccessibilityResource picks an optional icon for each row. A tapped row is only passed on to
 * the matching callback, and the radio marks come from each track's isSelected, so the marks
 * change only when the player emits new state.
 */
package se.norsazo.player.ui.widgets

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material.Button
import androidx.compose.material.Divider
import app.ui3.ShapedSurface
import design.audioDescriptionIcon
import app.ui3.clearSpeechRegular
import design.signLanguageIcon
import design.spokenTextIcon
import androidx.compose.ui.res.stringResource
import app.dialogs.AppDialog
import app.icons.IconStyleLight
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.player.common.util.bitwiseContains
import se.norsazo.player.common.util.toInt
import se.norsazo.player.ui.R

@Composable
fun AccessibilityDialog(
    player: MediaPlayer,
    onClose: () -> Unit,
    onSubtitleSelect: (Track) -> Unit,
    onAudioSelect: (Track) -> Unit,
    onVideoSelect: (Track) -> Unit,
) {
    // Recomposes the dialog on every emission, so a selection made through a callback shows up
    // here once the player reports it.
    val playerState by player.playerState.collectAsState()
    val scrollState = rememberScrollState()
    // Rotating the device changes the configuration, recomposes the dialog and switches between
    // the two layouts.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Turning off the platform default width lets the dialog grow wider than the usual cap, which
    // the landscape columns need; the surface padding keeps an 8dp margin at the sides.
    AppDialog(onClose = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        ShapedSurface(
            modifier = Modifier.padding(horizontal = 8.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            // The confirm button sits inside the scrolled column, so with long lists it is reached
            // by scrolling to the end.
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                if (isLandscape) {
                    // currentMediaItemTracks() may be null; both views then draw no lists and only
                    // the button stays.
                    HorizontalView(
                        tracks = playerState.currentMediaItemTracks(),
                        onAudioSelect = onAudioSelect,
                        onVideoSelect = onVideoSelect,
                        onSubtitleSelect = onSubtitleSelect,
                    )
                } else {
                    VerticalView(
                        tracks = playerState.currentMediaItemTracks(),
                        onAudioSelect = onAudioSelect,
                        onVideoSelect = onVideoSelect,
                        onSubtitleSelect = onSubtitleSelect,
                    )
                }

                ConfirmButton(onClose)
            }
        }
    }
}

@Composable
private fun ConfirmButton(onClose: () -> Unit) {
    // The surface background keeps the button strip opaque against the dialog surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
    ) {
        Divider()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            Button(
                onClick = { onClose() },
                modifier = Modifier
                    .padding(8.dp),
            ) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}

@Composable
fun HorizontalView(
    tracks: AvailableTracks?,
    onAudioSelect: (Track) -> Unit,
    onVideoSelect: (Track) -> Unit,
    onSubtitleSelect: (Track) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Counts the kinds of track present to split the width, e.g. text and audio but no video gives
    // 2 columns, and a 800dp wide screen gives a 400dp cap per column.
    val columns = tracks?.hasTextTracks().toInt() + tracks?.hasAudioTracks()
        .toInt() + tracks?.hasVideoTracks().toInt()
    // The width is taken from the whole screen, not the dialog, so it only caps each column
    // through widthIn and does not fix its size.
    val columnWidth = (configuration.screenWidthDp.toFloat() / columns).dp

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
    ) {
        // Columns run video, audio, subtitles from left to right, each shown only when that kind
        // of track exists.
        if (tracks != null&& tracks.hasVideoTracks()) {
            Column(
                modifier = Modifier
                    .widthIn(max = columnWidth)
                    .padding(horizontal = 8.dp),
            ) {
                TracksList(stringResource(R.string.video), tracks.videoTracks, onVideoSelect)
            }
            // Vertical 1dp rule between this column and the next.
            Divider(Modifier.fillMaxHeight().width(1.dp))
        }

        if (tracks != null&& tracks.hasAudioTracks()) {
            Column(
                modifier = Modifier
                    .widthIn(max = columnWidth)
                    .padding(horizontal = 8.dp),
            ) {
                TracksList(stringResource(R.string.sound), tracks.audioTracks, onAudioSelect)
            }
            Divider(Modifier.fillMaxHeight().width(1.dp))
        }

        if (tracks != null&& tracks.hasTextTracks()) {
            Column(
                modifier = Modifier
                    .widthIn(max = columnWidth)
                    .padding(horizontal = 8.dp),
            ) {
                TracksList(stringResource(R.string.subtitles), tracks.textTracks, onSubtitleSelect)
            }
        }
    }
}

@Composable
fun Selector(tracks: List<Track>, onSelect: (Track) -> Unit) {
    // One row per track in list order; an empty list draws nothing.
    tracks.forEach { track ->
        val selected = track.isSelected
        // The whole row is the tap target and reports the track to onSelect; the selection state
        // is given for accessibility semantics.
        Row(
            modifier = Modifier
                .selectable(
                    selected = selected,
                    onClick = { onSelect(track) }
                )
                .fillMaxWidth()
                .padding(start = 16.dp, end = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Computed once per row and used both for the icon and for the label's start padding.
            val accessibilityResource = getAccessibilityResource(track)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                accessibilityResource?.let {
                    Icon(imageVector = it, contentDescription = null)
                }
                // A null label shows as empty text; the 8dp gap is added only when an icon
                // precedes it.
                Text(text = track.label ?: "", modifier = Modifier.padding(start = if (accessibilityResource != null) 8.dp else 0.dp, end = 16.dp))
            }

            // The button is disabled so it does not take the tap itself, and the row's selectable
            // handler gets it; it serves only as a marker.
            RadioButton(
                selected = track.isSelected,
                onClick = { onSelect(track) },
                enabled = false,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary,
                )
            )
        }
    }
}

@Composable
fun TracksList(
    title: String,
    textTracks: List<Track>,
    onSubtitleSelect: (Track) -> Unit,
) {
    // Bold section heading above the rows.
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
    )
    // Serves video, audio and subtitle lists alike, whatever the parameter names say.
    Selector(textTracks, onSubtitleSelect)
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun VerticalView(
    tracks: AvailableTracks?,
    onAudioSelect: (Track) -> Unit,
    onVideoSelect: (Track) -> Unit,
    onSubtitleSelect: (Track) -> Unit,
) {
    // Portrait order is subtitles, sound, video; dividers follow the sound and video sections but
    // not subtitles.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
    ) {
        if (tracks != null&& tracks.hasTextTracks()) {
            TracksList(stringResource(R.string.subtitles), tracks.textTracks, onSubtitleSelect)
        }

        if (tracks != null&& tracks.hasAudioTracks()) {
            TracksList(stringResource(R.string.sound), tracks.audioTracks, onAudioSelect)
            Divider()
        }

        if (tracks != null&& tracks.hasVideoTracks()) {
            TracksList(stringResource(R.string.video), tracks.videoTracks, onVideoSelect)
            Divider()
        }
    }
}

@Composable
fun getAccessibilityResource(track: Track): ImageVector? {
    // Checks run in a fixed order and the first match wins: language tag suffixes, then the label,
    // then role flags, else no icon.
    val roleFlag = track.roleFlags
    val language = track.languageCode
    val name = track.label
    // The icons used below are read as extensions on this style instance.
    val color = IconStyleLight.INSTANCE
    // Role flags: 256 sign language, 2048 enhanced dialog intelligibility,
    // 4096 transcribes dialog, 512 describes video
    return when {
        // A plain substring test on the language code, e.g. "en-x-ad" matches the audio
        // description branch here even if its role flags would pick another icon.
        language?.contains("-x-tal") == true -> {
            color.spokenTextIcon
        }
        language?.contains("-x-tydligaretal") == true -> {
            color.clearSpeechRegular
        }
        language?.contains("-x-ad") == true -> {
            color.audioDescriptionIcon
        }
        // The label is compared against a localized string, so the match depends on the device
        // language; this call is why the function must be @Composable.
        name?.contains(stringResource(R.string.sign_language)) == true -> {
            color.signLanguageIcon
        }
        // When several flag bits are set, the earlier branch wins, e.g. a track with both 256 and
        // 2048 gets the sign language icon.
        roleFlag.bitwiseContains(256) -> {
            color.signLanguageIcon
        }
        roleFlag.bitwiseContains(2048) -> {
            color.clearSpeechRegular
        }
        roleFlag.bitwiseContains(4096) -> {
            color.spokenTextIcon
        }
        roleFlag.bitwiseContains(512) -> {
            color.audioDescriptionIcon
        }
        else -> null
    }
}
