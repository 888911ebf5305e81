package app.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.norsazo.svti.android.nyhetsapp.R
import app.colormap.IColorService
import app.ui.ColumnReadablePaddings
import app.ui3.themeColor

/** List header with a divider below it. */
@Composable
fun LazyItemScope.HistoryHeader(title: String, theme: IColorService) {
    // The 32dp top padding separates the header from the section above. The 8dp bottom padding
    // keeps the divider close to the text.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 32.dp, bottom = 8.dp),
        color = themeColor("textTertiary", theme),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.source_sans_pro_semibold))
    )
    // The divider spans the full item width below the header text.
    HorizontalDivider(color = themeColor("divider", theme))
}

/** Section title followed by a colon. */
@Composable
fun ColumnScope.HistoryTitle(title: String, theme: IColorService) {
    // The colon is appended here, so callers pass the bare title.
    Text(
        text = "$title:",
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        color = themeColor("textPrimary", theme),
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.source_sans_pro_semibold))
    )
}

/** List item showing [HistoryTitle] inside the readable paddings. */
@Composable
fun LazyItemScope.HistoryTitleItem(title: String, theme: IColorService) {
    // HistoryTitle needs a ColumnScope receiver, which this content lambda supplies inside the
    // lazy item.
    ColumnReadablePaddings(Modifier) {
        HistoryTitle(title, theme)
    }
}

/**
 * A group header of a lazy list as an item's content (SelectionHandler's kinds 4 and 5): [kind] 2,
 * a group of the publishers' list, draws [HistoryTitleItem]; the others, the history's days,
 * draw [HistoryHeader].
 */
class HistoryContent(val kind: Int, val title: String, val theme: IColorService) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    /** The history's day header (kind 4). */
    constructor(title: String, theme: IColorService) : this(0, title, theme)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (@Composable {
            if (kind == 2) scope.HistoryTitleItem(title, theme) else scope.HistoryHeader(title, theme)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
