package consent.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.consent.ui.ConsentColors
import app.consent3.ConsentCategory
import app.consent3.ConsentUiState
import app.consent3.HeadingElement
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.consent3.ToggleAction
import app.consent3.UiConsentCategories
import app.support.ConsentUtils
import app.ui3.LinkButton
import app.ui3.ParagraphText
import app.ui3.contentItems
import app.scaffold.ActionButton
import consent.actions.ConsentActionInvoker
import consent.ConsentAction
import consent.ConsentButtonRows
import consent.ConsentScreens

/**
 * The consent scaffold's body ([kind] 1). The categories' step is drawn by the first commit's
 * `ArticleComposables.contentItems` (with its save bar), then the back button. The first step:
 * its blocks, headings in [typography] (paragraphs and links as `app/ui3/NotificationHelpers` draws
 * them: a link opens its address), then its buttons (allow all, customize, necessary only). [colors] are those of the screen's consent theme, which its widgets read.
 */
fun ConsentScaffoldBody(
    state: ConsentUiState,
    colors: ConsentColors,
    typography: TextStyle,
    onAction: (ConsentAction) -> Unit,
    kind: Int,
): (PaddingValues, Composer, Int) -> Unit {
  val body: @Composable (PaddingValues) -> Unit = { padding ->
    // The categories' step is the first commit's body (ArticleComposables.contentItems: its blocks,
    // the categories and the save bar pinned below them); the step's back button follows it.
    if (state.sections == 2) Column(Modifier.padding(padding)) {
        Box(Modifier.weight(1f)) { contentItems(state.elements, PaddingValues(16.dp), onAction) }
        val onBack = remember(onAction) { ConsentActionInvoker(1, onAction) }
        ActionButton(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp), "Tillbaka", onBack)
    } else Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        for (element in state.elements) {
            when (element) {
                is HeadingElement -> ConsentScreens.ConsentHeading(element, typography, false)
                is ParagraphElement -> Box(Modifier.padding(vertical = 8.dp)) { ParagraphText(element, LocalTextStyle.current) }
                is LinkElement -> LinkButton(element, LocalTextStyle.current)
                is UiConsentCategories -> @Suppress("UNCHECKED_CAST") ConsentUtils.renderCategoryList(
                    Modifier.padding(vertical = 8.dp), element.entries as ArrayList<ConsentCategory>, {},
                ) { onAction(ToggleAction(it)) }
            }
        }
        Column(Modifier.padding(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ConsentButtonRows(if (state.sections == 2) 0 else 2, onAction)()
        }
    }
  }
    // A plain function of three arguments: the composable lambda that holds the body counts as one
    // of two (Composer, Int) for Kotlin's casts, so rememberComposableLambda could not call it. Only
    // the padding's bits are handed on: the rest speak of the caller's lambda, and would let the
    // body of a new state be skipped.
    return { padding, composer, changed -> (body as ComposableLambda).invoke(padding, composer, changed and 0xf) }
}
