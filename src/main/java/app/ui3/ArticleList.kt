package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.colormap.ColorProvider
import app.history.HistoryViewModel
import app.theme.ThemeState
import java.io.Serializable

@JvmField
var articleListImageVector: ImageVector? = null

@Composable
fun drawArticleList(
    viewModel: HistoryViewModel,
    themeState: ThemeState,
    colorService: ColorProvider,
    onArticleClick: (String) -> Unit,
) {  val articles = viewModel.articles.collectAsState()
    val categories = viewModel.categories.collectAsState()
    // Held with remember only, so the query starts empty again whenever this composable re-enters
    // composition.
    val searchQuery = remember { mutableStateOf("") }
    val ctx = LocalContext.current

    Surface(
        color = lookupLongColor("surfacePrimary", colorService)
    ) { ArticleListContent(colorService, themeState, ctx, viewModel, onArticleClick, articles, searchQuery, categories) }

}

/**
 * An IntArray is widened into a new LongArray, and a LongArray is returned as the same instance.
 * Anything else, including null, gives null.
 */
fun Serializable?.toLongArray(): LongArray? = when (this) {
    is IntArray -> LongArray(size) { index -> this@toLongArray[index].toLong() }
    is LongArray -> this
    else -> null
}

fun obtainViewModel(store: ViewModelStore): Y3.n_2 {
    val factory = Y3.o_2.a
    val extras = CreationExtras.Empty
    val provider = ViewModelProvider.create(store, factory, extras)
    val modelClass = Y3.n_2::class
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key has the same form ViewModelProvider uses by default, so an instance already in the
    // store is reused rather than created again.
    return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass]
}

/**
 * Returns the supplier unchanged if it is already wrapped; otherwise wraps it,
 * using the serializable wrapper for serializable suppliers.
 */
fun wrapSerializable(h: i8.h_2): i8.h_2 = when (h) {
    is i8.j_2 -> h
    is i8.i_2 -> h
    is Serializable -> i8.i_2(h)
    else -> i8.j_2(h)
}
