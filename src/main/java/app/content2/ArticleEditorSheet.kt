package app.content2

import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.compose.runtime.remember
import app.ui3.ResourceHelpers
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService

/**
 * The topics editor sheet's content: the guide's title and its sections, in the colour map's
 * text colour; a section picked closes the sheet. Stands in for the first commit's guide list
 * (`app/support/CompositionHelpers.showGuideIndex` with `app/io/MultiCaseLambda`, left out).
 */
@Composable
fun ArticleEditorFragment.ArticleTopicsComposeView() {
    val guideIndex = editorState ?: return
    val colorService = remember { direct.instance<IColorService>() }
    val textColor = Color(ResourceHelpers.lookupIntColor("textPrimary", colorService))
    Column(Modifier.fillMaxSize().nestedScroll(rememberNestedScrollInteropConnection())) {
        Text(guideIndex.title.text, Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp), color = textColor)
        LazyColumn(Modifier.fillMaxWidth()) {
            items(guideIndex.guideSections) { section ->
                Text(section.title.text, Modifier.fillMaxWidth().clickable { dismiss() }.padding(16.dp), color = textColor)
            }
        }
    }
}

/** Light or dark system bar icons for a window whose theme is dark ([dark]) or light. */
fun Window.setSystemBarsTheme(dark: Boolean) {
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.isAppearanceLightStatusBars = !dark
    controller.isAppearanceLightNavigationBars = !dark
}
