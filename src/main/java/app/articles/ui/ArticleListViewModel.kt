package app.articles.ui

import app.ui3.IDeviceText
import kotlinx.coroutines.flow.StateFlow

/**
 * The article list screen's view model (app.ui3.ArticleListScreen), written from that screen's call:
 * the [uiState] it collects, the articles that it lists. Nothing in the app opens the screen yet.
 */
interface ArticleListViewModel {
    val uiState: StateFlow<List<IDeviceText>>
}
