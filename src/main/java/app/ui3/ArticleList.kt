/*
 * Renders the reading-history article list by collecting the history view model's article and
 * category flows as Compose state and handing them, with a remembered search query, to
 * ArticleListContent inside a themed Surface. The remaining functions are standalone helpers with
 * no shared state: array widening, retrieval of the navigation view model held in a
 * ViewModelStore, and supplier memoization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavControllerViewModel
import app.colormap.ColorProvider
import app.history.HistoryViewModel
import app.theme.ThemeState
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.io.Serializable

@JvmField
var articleListImageVector: ImageVector? = null

/**
 * Each collected flow recomposes the list when it emits; the search query starts empty and
 * survives recomposition but is reset whenever this composable leaves the composition.
 */
@Composable
fun drawArticleList(
    viewModel: HistoryViewModel,
    themeState: ThemeState,
    colorService: ColorProvider,
    onArticleClick: (String) -> Unit,
) {  val articles = viewModel.articles.collectAsState()
    val categories = viewModel.categories.collectAsState()
    val searchQuery = remember { mutableStateOf("") }
    val ctx = LocalContext.current

    Surface(
        color = lookupLongColor("surfacePrimary", colorService)
    ) { ArticleListContent(colorService, themeState, ctx, viewModel, onArticleClick, articles, searchQuery, categories) }

}

/**
 * An IntArray is widened element by element into a new array, so intArrayOf(1, 2) gives
 * longArrayOf(1L, 2L); a LongArray is returned as the same instance, and null or any other type
 * gives null.
 */
fun Serializable?.toLongArray(): LongArray? = when (this) {
    is IntArray -> LongArray(size) { index -> this@toLongArray[index].toLong() }
    is LongArray -> this
    else -> null
}

internal fun obtainViewModel(store: ViewModelStore): NavControllerViewModel {
    // NavControllerViewModel's own FACTORY is private; this one makes the model as it does.
    val factory = viewModelFactory { initializer { NavControllerViewModel() } }
    val extras = CreationExtras.Empty
    val provider = ViewModelProvider.create(store, factory, extras)
    val modelClass = NavControllerViewModel::class
    // qualifiedName is null only for local or anonymous classes, which are rejected here.
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key uses the same format as ViewModelProvider's single-argument get, so a model already
    // stored under that key in this store is returned instead of a new one being created.
    return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass]
}

/**
 * Returns the supplier unchanged if it is already wrapped; otherwise wraps it,
 * using the serializable wrapper for serializable suppliers.
 */
// Guava's two memoizing wrappers are package-private: Suppliers.memoize makes this very choice.
fun <T> wrapSerializable(h: Supplier<T>): Supplier<T> = Suppliers.memoize(h)
