package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.adaptive.titleTextStyle
import app.consent3.BulletListElement
import app.consent3.ParagraphElement
import app.theme.LocalConsentColors
import app.window.currentWindowSizeClass

// The consent screen's text blocks as ArticleComposables.contentItems draws them.

/** A heading of the consent form, in the consent theme's accent, sized for the window's width. */
@Composable
fun HeadingWithDescription(text: String) = Text(
    text,
    Modifier.fillMaxWidth(),
    color = LocalConsentColors.current.accent,
    style = titleTextStyle(currentWindowSizeClass().widthSizeClass),
)

/** A paragraph of the consent form in [style], placed by [modifier]. */
@Composable
fun ParagraphText(modifier: Modifier, paragraph: ParagraphElement, style: TextStyle) =
    Text(paragraph.text, modifier, style = style)

/** A bulleted list of the consent form: one "•" line an item, in [style]. */
@Composable
fun ItemRow(element: BulletListElement, style: TextStyle) = Column {
    for (item in element.items) Text("\u2022 $item", style = style)
}
