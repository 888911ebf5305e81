package app.state

import app.listing.ListEntry
import app.settings.AppSettings
import viewmodels.ContentAppearance
import viewmodels.ContentResponse
import viewmodels.Metadata

/** What a content page shows (ContentViewModel.uiState). */
sealed interface ContentUiState

/** Nothing loaded yet, or a retry that starts over. */
object ReadyState : ContentUiState

/** A load in progress. */
object LoadingState : ContentUiState

/** The Local tab without a stored region: the region picker shows instead of a feed. */
object EmptyState : ContentUiState

/** The page could not be shown; it offers a retry. */
object ErrorState : ContentUiState

/** A page drawn natively from its [items]. */
data class Success(
    val response: ContentResponse,
    val items: List<ListEntry>,
    val metadata: Metadata?,
    val appearance: ContentAppearance?,
) : ContentUiState {
    val page: ContentResponse get() = response
    val articleLink: Metadata? get() = metadata
}

/** A page shown in the web view at [url]; [response] is the BFF's answer, if one came. */
data class Webview(val url: String, val response: ContentResponse?) : ContentUiState {
    val page: ContentResponse? get() = response
}

/** The website's base address for the environment that the settings select (as ServiceUrls gives it). */
fun AppSettings.getBaseUrl(): String =
    if (isEnvTagDefault()) "https://www.broadcaster.example/" else "https://www.stage.broadcaster.example/"
