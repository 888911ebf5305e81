package se.norsazo.player.ui.theme

import androidx.compose.material.Typography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import se.norsazo.player.ui.R

/** The player's theme: the dark Material scheme its screens are drawn on. */
@Composable
fun SvtTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(), content = content)
}

/** The subtitles' text as the swipe player draws them over its dark cue box: white, 16 sp. */
val DefaultSubtitleTextStyle = TextStyle(color = Color.White, fontSize = 16.sp)

/**
 * The player's text styles on phones (the live badge, the scrub position): Material's type scale in
 * the player's font.
 */
val typographyMobile = Typography(defaultFontFamily = FontFamily(Font(R.font.publik_regular)))

/** The frame of the player's previews: their content in the player's theme. */
@Composable
fun PreviewBase(content: @Composable () -> Unit) {
    SvtTheme(content)
}
