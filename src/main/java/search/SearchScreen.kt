/*
 * Draws the search tab from the view model's state, with the search field on top and below it a
 * body picked by that state. The whole box can be pulled down, which calls onRefresh and shows the
 * indicator while the state is Loading. Each edit in the field goes straight to
 * SearchViewModel.search, and the new state flows back through the collected StateFlow.
 * SearchMessage is the shared layout for the start, empty and error messages.
 */
package search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import components.FeedList
import components.InfoMessage
import components.ReadableContentBox
import components.SearchEmptyMessage
import components.SearchErrorMessage
import components.SearchField
import components.SearchStartMessage
import components.color
import components.readableWidth
import items.TeaserItem
import scroll.ScrollHandler
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Empty
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Failure
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Idle
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Loading
import se.norsazo.svti.android.nyhetsapp.v2.presenter.Success
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchScreen(
  viewModel: SearchViewModel,
  colorService: IColorService,
  scrollHandler: ScrollHandler,
  onRefresh: () -> Unit,
) {
  val state = viewModel.state.collectAsState()
  // The field's text is held only in this composition, not in the view model, so it starts blank
  // again whenever the composition is recreated, while lastQuery and the state remain.
  val query = remember { mutableStateOf("") }
  // The pull's spinner state follows the view model, so it stops once any result, empty answer or
  // failure replaces Loading.
  val pullRefreshState = rememberPullRefreshState(refreshing = state.value is Loading, onRefresh = onRefresh)

  ReadableContentBox(modifier = Modifier.pullRefresh(pullRefreshState)) {
    Column(Modifier.fillMaxSize().background(colorService.color("surfacePrimary"))) {
      Box(Modifier.fillMaxWidth().background(AppTheme.colors.searchBackground)) {
        val text = query.value
        // Keyed on the view model, so the same lambda is reused across recompositions. Each
        // keystroke stores the text and starts a new search, and an empty string sends the screen
        // back to the start message.
        val onQueryChange: (String) -> Unit = remember(viewModel) {
          { newQuery ->
            query.value = newQuery
            viewModel.search(newQuery)
          }
        }
        SearchField(
          query = text,
          onQueryChange = onQueryChange,
          colorService = colorService,
          isLoading = state.value == Loading,
          modifier = Modifier.readableWidth().background(AppTheme.colors.searchFieldBackground).padding(bottom = 8.dp),
        )
      }
      // Loading draws no body, because the pull indicator and the field's loading flag already
      // show progress.
      when (state.value) {
        Idle -> SearchStartMessage(colorService)
        Loading -> {}
        Failure -> SearchErrorMessage(colorService)
        Empty -> SearchEmptyMessage(colorService)
        is Success -> {
          // Each response item is wrapped as a TeaserItem for the shared feed list, which takes
          // its scroll position and scroll-to-top requests from the scroll handler.
          val items = (state.value as Success).response.items.map { TeaserItem(it) }
          FeedList(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            items = items,
            scrollHandler = scrollHandler,
          )
        }
        else -> {}
      }
    }
    // Placed after the Column so it is drawn on top of the content, centred at the top edge.
    PullRefreshIndicator(state.value is Loading, pullRefreshState, Modifier.align(Alignment.TopCenter))
  }
}

// Fills at least the visible height and scrolls, so the message can be pulled to refresh.
@Composable
fun SearchMessage(colorService: IColorService, title: String, text: String, icon: Int) {
  BoxWithConstraints {
    // The minimum height is the space the box was given, so even a short message fills it and
    // stays scrollable, which lets the pull-to-refresh gesture start on it.
    Column(Modifier.heightIn(min = maxHeight).verticalScroll(rememberScrollState())) {
      InfoMessage(
        colorService = colorService,
        title = title,
        text = text,
        icon = icon,
        colorKey = "divider",
        action = null,
      )
    }
  }
}
