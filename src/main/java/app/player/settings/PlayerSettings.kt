/*
 * Builds the player's settings bottom sheet in Compose: a main menu plus pickers for subtitles,
 * subtitle size, audio and playback speed, with navigation between them handled by a NavHost
 * inside the sheet. showPlayerSettingsSheet owns the state. It resolves which subtitle and audio
 * keys count as selected, remembers them, and passes values and callbacks down to each screen.
 * Track picks and speed picks go out through the caller's update callbacks. The autoplay switch
 * and subtitle size write straight to PlaybackPreferencesViewModel. Each screen pulls its colors
 * from ColorProvider with the "dark" variant and separates rows with the same divider.
 */
package app.player.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import components.MaterialSwitchTheme

import app.settings.PlaybackSpeed
import app.settings.VideoQuality

import preferences.preferenceKey

import se.norsazo.player.common.model.tracks.Track

import app.colormap.ColorProvider
import se.norsazo.svti.android.nyhetsapp.R

/**
 * Main menu screen of the sheet. Each navigating row calls navigate with ignoreBackStack, and the
 * subtitle and audio rows appear only when their flags allow.
 */
@Composable
fun showDialogContent(
    onDismiss: () -> Unit,
    showSubtitles: Boolean,
    hasMultipleAudioTracks: Boolean,
    colorService: ColorProvider,
    selectedAudioTrack: String?,
    selectedSubtitleTrack: String?,
    navController: NavHostController,
    preferencesViewModel: PlaybackPreferencesViewModel,
    ignoreBackStack: NavOptionsBuilder.() -> Unit,
) {
    // collectAsState makes this screen recompose whenever one of these view-model flows emits, so
    // the switch and row subtitles follow the stored values.
    val autoPlay = preferencesViewModel.enabled.collectAsState()
    val videoQuality = preferencesViewModel.quality.collectAsState()
    val playerSpeed = preferencesViewModel.playbackSpeed.collectAsState()

    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        // Here the header has no back arrow, but its whole box is still clickable, so tapping the
        // title area calls onDismiss and closes the sheet.
        showSettingsHeader(
            onDismiss,
            colorService,
            "INSTÄLLNINGAR",
            false
        )
        showDivider(colorService)

        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the remaining width, which pushes the switch to the
            // row's end.
            Text(
                text = "Autospelning av nästa klipp",
                color = Color(colorService.getColorLong("textPrimary", "dark").toULong()),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.font_regular)),
                modifier = Modifier.weight(1f)
            )

            // The switch shows the collected autoPlay value, and each toggle is forwarded to
            // preferencesViewModel.autoPlay with the new state.
            MaterialSwitchTheme(autoPlay.value, { preferencesViewModel.autoPlay(it) }, enabled = true, colorProvider = colorService)
        }
        showDivider(colorService)

        if (showSubtitles) {
            showSettingsRow(
                onClick = { navController.navigate(subtitleRoute, ignoreBackStack) },
                colorService = colorService,
                title = "Undertexter",
                subtitle = selectedSubtitleTrack,
            )
            showDivider(colorService)

            showSettingsRow(
                onClick = { navController.navigate(subtitleSizeRoute, ignoreBackStack) },
                colorService = colorService,
                title = "Textstorlek undertexter",
                subtitle = videoQuality.value.label,
            )
            showDivider(colorService)
        }

        if (hasMultipleAudioTracks) {
            showSettingsRow(
                onClick = { navController.navigate(audioRoute, ignoreBackStack) },
                colorService = colorService,
                title = "Ljud",
                subtitle = selectedAudioTrack,
            )
            showDivider(colorService)
        }

        showSettingsRow(
            onClick = { navController.navigate(speedRoute, ignoreBackStack) },
            colorService = colorService,
            title = "Uppspelningshastighet",
            subtitle = playerSpeed.value.label,
        )
        showDivider(colorService)

        // Leaves 50dp of empty space below the last divider at the bottom of the sheet.
        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Title bar shared by every screen. The title is centered over the full width and the optional
 * arrow sits at the start.
 */
@Composable
fun showSettingsHeader(
    onBack: () -> Unit,
    colorService: ColorProvider,
    title: String,
    showLeftSideButton: Boolean = true,
) {

    // The whole 48dp-high box calls onBack when tapped, so the header works as a back or close
    // target even where no arrow is drawn.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .height(48.dp)
            .clickable {
                onBack()
            },
    ) {
        if (showLeftSideButton) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left),
                contentDescription = "Back",
                tint = Color(colorService.getColorLong("textPrimary", "dark").toULong()),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable {
                        onBack()
                    },
            )
        }
        // Colors are packed Longs from ColorProvider, reinterpreted bit for bit with toULong into
        // Compose's packed Color value.
        Text(
            text = title,
            color = Color(colorService.getColorLong("textPrimary", "dark").toULong()),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.font_semi_bold)),
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Navigating row. The title fills the width on the left, and the optional value plus arrow are
 * laid over its right end.
 */
@Composable
fun showSettingsRow(
    onClick: () -> Unit,
    colorService: ColorProvider,
    title: String,
    subtitle: String?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable {
                onClick()
            },
    ) {
        Text(
            title,
            modifier = Modifier.fillMaxWidth(),
            color = Color(colorService.getColorLong("textPrimary", "dark").toULong()),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.font_regular)),
        )
        // Aligned CenterEnd inside the same Box, so the value and arrow overlap the end of the
        // full-width title rather than sharing space with it.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // A null subtitle, for example when no track matches the selected key, shows only the
            // arrow.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = Color(colorService.getColorLong("textPrimary", "dark").toULong()),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.font_regular)),
                    modifier = Modifier.padding(end = 16.dp)
                )
            }

            // Color.Unspecified draws the icon with the drawable's own colors instead of a tint.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "Navigera till",
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
fun showDivider(colorService: ColorProvider) {
    HorizontalDivider(color = Color(colorService.getColorLong("divider", "dark").toULong()))
}

/**
 * Lists the audio tracks. A tap hands the track to onSelect, and the row whose key equals
 * selectedAudioTrack is drawn in accentSecondary.
 */
@Composable
fun showAudioTrackPicker(
    onBack: () -> Unit,
    onSelect: (Track.AudioTrack) -> Unit,
    colorService: ColorProvider,
    audioTracks: List<Track.AudioTrack>,
    selectedAudioTrack: String,
) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        showSettingsHeader(onBack, colorService, "LJUD")
        showDivider(colorService)

        LazyColumn {
            items(audioTracks) { track ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { onSelect(track) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // Compares keys, not track objects: the track's preferred-audio form is turned
                    // into a preference key and matched against the selected key string.
                    val highlighted = preferenceKey(track.toPreferredAudio()) == selectedAudioTrack
                    Text(
                        text = track.name,
                        color = Color(colorService.getColorLong(
                            if (highlighted) "accentSecondary" else "textPrimary",
                            "dark"
                        ).toULong()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.font_regular)),
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                }

                showDivider(colorService)
            }
        }

        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Subtitle size picker. It reads and writes the view model's quality state directly instead of
 * using callbacks.
 */
@Composable
fun showSubtitleSizePicker(
    onBack: () -> Unit,
    colorService: ColorProvider,
    qualityViewModel: PlaybackPreferencesViewModel,
) {
    val currentQuality = qualityViewModel.quality.collectAsState()
    // A fixed list of the SMALL, MEDIUM and LARGE values, in that display order.
    val availableSizes = listOf(VideoQuality.SMALL, VideoQuality.MEDIUM, VideoQuality.LARGE)

    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        showSettingsHeader(onBack, colorService, "TEXTSTORLEK UNDERTEXTER")
        showDivider(colorService)

        LazyColumn {
            items(availableSizes) { size ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Writes straight to the view model. Because currentQuality is
                            // collected state, the highlight moves as soon as quality emits the
                            // new value.
                            qualityViewModel.onClickQuality(size)
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    val highlighted = currentQuality.value == size
                    Text(
                        text = size.label,
                        color = Color(colorService.getColorLong(
                            if (highlighted) "accentSecondary" else "textPrimary",
                            "dark"
                        ).toULong()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.font_regular)),
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                }

                showDivider(colorService)
            }
        }

        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Same layout as the audio picker, but rows show preferenceName, and keys are built from the
 * track's preferred-text form.
 */
@Composable
fun showSubtitleTrackPicker(
    onBack: () -> Unit,
    onSelect: (Track.SubtitleTrack) -> Unit,
    colorService: ColorProvider,
    subtitleTracks: List<Track.SubtitleTrack>,
    selectedSubtitleTrack: String,
) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        showSettingsHeader(onBack, colorService, "UNDERTEXTER")
        showDivider(colorService)

        LazyColumn {
            items(subtitleTracks) { track ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(track) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    val highlighted = preferenceKey(track.toPreferredText()) == selectedSubtitleTrack
                    Text(
                        text = track.preferenceName,
                        color = Color(colorService.getColorLong(
                            if (highlighted) "accentSecondary" else "textPrimary",
                            "dark"
                        ).toULong()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.font_regular)),
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                }

                showDivider(colorService)
            }
        }

        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Speed picker listing every PlaybackSpeed entry in declaration order. The current entry gets a
 * check mark instead of a color change, and unlike the other pickers no dividers are drawn between
 * rows.
 */
@Composable
fun showSpeedPicker(
    onBack: () -> Unit,
    onSelect: (PlaybackSpeed) -> Unit,
    colorService: ColorProvider,
    selectedVideoSpeed: PlaybackSpeed,
) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        showSettingsHeader(onBack, colorService, "UPPSPELNINGSHASTIGHET")
        showDivider(colorService)

        LazyColumn {
            items(PlaybackSpeed.entries) { speed ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(speed) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // selectedVideoSpeed is a plain value from the caller, so the check moves only
                    // when the caller recomposes this screen with a new speed.
                    val highlighted = selectedVideoSpeed == speed
                    Text(
                        text = speed.label,
                        color = Color(colorService.getColorLong("textPrimary", "dark").toULong()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.font_regular)),
                        modifier = Modifier.padding(vertical = 12.dp),
                    )

                    if (highlighted) {
                        Icon(
                            painter = painterResource(R.drawable.ic_baseline_check_24),
                            contentDescription = "Selected",
                            tint = Color(colorService.getColorLong("accentPrimary", "dark").toULong()),
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Entry point for the sheet. It draws nothing while showModal is false and a sheet with its own
 * navigation graph while it is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPlayerSettingsSheet(
    showModal: MutableState<Boolean>,
    showSubtitles: Boolean,
    colorService: ColorProvider,
    preferencesViewModel: PlaybackPreferencesViewModel,
    subtitleTracks: List<Track.SubtitleTrack>,
    audioTracks: List<Track.AudioTrack>,
    updatePlayerSpeed: (PlaybackSpeed) -> Unit,
    updatePlayerTextLanguage: (String) -> Unit,
    updatePlayerAudioLanguage: (String) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully expanded instead of stopping at a
    // half-height state.
    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // When the stored preference matches no track, the track the player selected is used instead
    val textLanguage = preferencesViewModel.textPreference.collectAsState().value
    // Keyed on the stored preference and the track list: when either changes, the key is worked
    // out again and any local pick is dropped. If the stored key is K and no track maps to K, the
    // key of the first track with isSelected set takes its place.
    val selectedTextKey = remember(textLanguage, subtitleTracks) {
        var textKey = textLanguage
        if (subtitleTracks.none { preferenceKey(it.toPreferredText()) == textKey } && subtitleTracks.isNotEmpty()) {
            // When no track has isSelected set, the stored key is kept as is.
            val autoTrack = subtitleTracks.firstOrNull { it.isSelected }
            if (autoTrack != null) textKey = preferenceKey(autoTrack.toPreferredText())
        }
        // Wrapped in mutable state so onSelect can set the key directly, and the highlight and
        // main-menu subtitle update without waiting for textPreference to emit.
        mutableStateOf(textKey)
    }
    // Resolved on every composition, so it is null when the key still matches no track, for
    // example when the list is empty.
    val selectedSubtitleTrack =
        subtitleTracks.firstOrNull { preferenceKey(it.toPreferredText()) == selectedTextKey.value }

    val audioLanguage = preferencesViewModel.audioPreference.collectAsState().value
    // Same resolution as for subtitles, applied to audio tracks and their preferred-audio keys.
    val selectedAudioKey = remember(audioLanguage, audioTracks) {
        var langKey = audioLanguage
        if (audioTracks.none { preferenceKey(it.toPreferredAudio()) == langKey } && audioTracks.isNotEmpty()) {
            val autoTrack = audioTracks.first { it.isSelected }
            langKey = preferenceKey(autoTrack.toPreferredAudio())
        }
        mutableStateOf(langKey)
    }
    val selectedAudioTrack =
        audioTracks.firstOrNull { preferenceKey(it.toPreferredAudio()) == selectedAudioKey.value }

    // The audio row is offered only with two or more tracks. Zero or one track hides it.
    val hasMultipleAudioTracks = audioTracks.size > 1
    val currentSpeed = preferencesViewModel.playbackSpeed.collectAsState().value

    // launchSingleTop stops repeated taps on the same row from stacking duplicate copies of a
    // destination that is already on top.
    val ignoreBackStack = remember<NavOptionsBuilder.() -> Unit> { { launchSingleTop = true } }

    // Setting showModal to false makes the check below skip the sheet on the next composition,
    // which removes it.
    val closeSettings = remember(showModal) {
        {
            showModal.value = false
        }
    }
    if (showModal.value) {
        // Created inside the showModal branch, so the controller and its back stack are forgotten
        // when the sheet closes, and each reopening starts at baseRoute.
        val navController = rememberNavController()

        // Back from a picker pops the picker and returns to baseRoute.
        val hideSettings = remember<() -> Unit>(navController) { { navController.popBackStack(baseRoute, false) } }

        // onDismissRequest covers swipe-down and outside taps. Zero content insets stop system bar
        // padding from being added to the sheet's content.
        ModalBottomSheet(
            onDismissRequest = closeSettings,
            sheetState = modalSheetState,
            containerColor = Color(colorService.getColorLong("surfacePrimary", "dark").toULong()),
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        ) {
            NavHost(
                navController = navController,
                startDestination = baseRoute,
            ) {
                composable(baseRoute) {
                    showDialogContent(
                        onDismiss = closeSettings,
                        showSubtitles = showSubtitles,
                        hasMultipleAudioTracks = hasMultipleAudioTracks,
                        colorService = colorService,
                        selectedAudioTrack = selectedAudioTrack?.name,
                        selectedSubtitleTrack = selectedSubtitleTrack?.preferenceName,
                        navController = navController,
                        preferencesViewModel = preferencesViewModel,
                        ignoreBackStack = ignoreBackStack,
                    )
                }
                composable(subtitleRoute) {
                    // onSelect first stores the new key locally, which refreshes the highlight,
                    // and then passes that same key to updatePlayerTextLanguage. The picker stays
                    // open after a pick.
                    showSubtitleTrackPicker(
                        onBack = hideSettings,
                        onSelect = { track ->
                            selectedTextKey.value = preferenceKey(track.toPreferredText())
                            updatePlayerTextLanguage(selectedTextKey.value)
                        },
                        colorService = colorService,
                        subtitleTracks = subtitleTracks,
                        selectedSubtitleTrack = selectedTextKey.value,
                    )
                }
                composable(subtitleSizeRoute) {
                    // Receives the view model itself, because the size picker reads and writes
                    // quality directly.
                    showSubtitleSizePicker(
                        onBack = hideSettings,
                        colorService = colorService,
                        qualityViewModel = preferencesViewModel,
                    )
                }
                composable(audioRoute) {
                    // Mirrors the subtitle route: the key is stored locally first and then sent
                    // through updatePlayerAudioLanguage.
                    showAudioTrackPicker(
                        onBack = hideSettings,
                        onSelect = { track ->
                            selectedAudioKey.value = preferenceKey(track.toPreferredAudio())
                            updatePlayerAudioLanguage(selectedAudioKey.value)
                        },
                        colorService = colorService,
                        audioTracks = audioTracks,
                        selectedAudioTrack = selectedAudioKey.value,
                    )
                }
                composable(speedRoute) {
                    // currentSpeed is collected at sheet level, so the check mark follows only
                    // changes that reach playbackSpeed, not the callback itself.
                    showSpeedPicker(
                        onBack = hideSettings,
                        onSelect = { speed -> updatePlayerSpeed(speed) },
                        colorService = colorService,
                        selectedVideoSpeed = currentSpeed,
                    )
                }
            }
        }
    }
}
