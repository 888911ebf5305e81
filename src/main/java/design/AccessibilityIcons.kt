package design

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import icons.IconStyle

/*
 * The design system's role icons of the player's track dialog (spoken text, clear speech, audio
 * description, sign language), which the first commit doesn't hold: placeholders, one solid shape each.
 */
val IconStyle.spokenTextIcon: ImageVector get() = placeholder("SpokenText", "M4,4h16v12h-16z")
val IconStyle.clearSpeechRegular: ImageVector get() = placeholder("ClearSpeech", "M4,12L12,4L20,12L12,20z")
val IconStyle.audioDescriptionIcon: ImageVector get() = placeholder("AudioDescription", "M4,20L12,4L20,20z")
val IconStyle.signLanguageIcon: ImageVector get() = placeholder("SignLanguage", "M6,6h12v12h-12z")

private fun placeholder(name: String, pathData: String) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
        addPathNodes(pathData),
        fill = SolidColor(androidx.compose.ui.graphics.Color.White),
    ).build()
