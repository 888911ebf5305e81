package app.preferences

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.settings.VideoQuality

/** The subtitles' size, which the settings sheet stores as the quality setting (its picker "TEXTSTORLEK UNDERTEXTER"). */
typealias SubtitleSize = VideoQuality

/** The subtitles' font size for each size of the picker. */
val SubtitleSize.fontSize: TextUnit
    get() = when (this) {
        VideoQuality.SMALL -> 14.sp
        VideoQuality.MEDIUM -> 18.sp
        VideoQuality.LARGE -> 22.sp
    }
