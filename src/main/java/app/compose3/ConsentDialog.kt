package app.compose3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.consent3.ConsentAction
import app.consent3.ConsentCategory
import app.consent3.ToggleAction
import app.support.ConsentUtils

/**
 * The consent screen as a full-width dialog (`ArticleComposables.actionContent`). While the banner
 * shows its action buttons ([bannerHasActions]) a tap outside doesn't dismiss it, as a choice is
 * asked for; back always reaches [onDismissRequest].
 */
@Composable
fun ConsentDialog(
    bannerHasActions: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) = Dialog(
    onDismissRequest = onDismissRequest,
    properties = DialogProperties(dismissOnClickOutside = !bannerHasActions, usePlatformDefaultWidth = false),
    content = content,
)

/**
 * The categories of the consent screen's second step (`ArticleComposables.contentItems`), drawn
 * as the consent widgets' switch rows (`ConsentUtils.renderCategoryList`); a switch hands on a
 * [ToggleAction] of its category. [windowSizeClass] is the one that contentItems shares with all
 * its blocks; the rows take their sizes from the consent theme.
 */
@Composable
fun ItemList(entries: List<*>, windowSizeClass: WindowSizeClass, onAction: (ConsentAction) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ConsentUtils.renderCategoryList(Modifier.fillMaxWidth(), ArrayList(entries as List<ConsentCategory>), {}) { onAction(ToggleAction(it)) }
}
