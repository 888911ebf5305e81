package design

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight

/*
 * The regular icons of the player's track dialog's roles (spoken text, audio description, sign
 * language), whose path data the first commit doesn't hold: placeholders, one solid shape each.
 * IconProvider reads them too (its indexes 7, 19 and 21). Clear speech is VideoViews' clearSpeechRegular.
 */
val IconStyleLight.spokenTextIcon: ImageVector get() = placeholder("SpokenText", "M4,4h16v12h-16z")
val IconStyleLight.audioDescriptionIcon: ImageVector get() = placeholder("AudioDescription", "M4,20L12,4L20,20z")
val IconStyleLight.signLanguageIcon: ImageVector get() = placeholder("SignLanguage", "M6,6h12v12h-12z")

private fun placeholder(name: String, pathData: String) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
        addPathNodes(pathData),
        fill = SolidColor(androidx.compose.ui.graphics.Color.White),
    ).build()
