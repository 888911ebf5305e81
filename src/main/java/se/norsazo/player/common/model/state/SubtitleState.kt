package se.norsazo.player.common.model.state

import androidx.media3.common.text.CueGroup

/** The subtitle cues that the player shows now. */
sealed interface SubtitleState {
    data object NoSubtitles : SubtitleState

    data class WithCues(val subtitles: CueGroup) : SubtitleState
}

/** The cues as the subtitle state keeps them. */
fun CueGroup.toSubtitles(): CueGroup = this
