package search

import app.content2.ContentLocals
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.player.ui.DismissCallback
import app.player.ui.ItemActionListener
import app.player.ui.Toggleable
import app.player.ui.TrackableValues
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.instance
import scroll.ScrollHandler
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import app.tracking.EventSink

class SearchFragment: Fragment(), DIAware, Toggleable, DismissCallback {

  override val di: DI by closestDI()

  val screen = TrackableValues("Sök", "search", "search")

  private val colorService: IColorService by instance()

  private val viewModel: SearchViewModel by viewModels {
    // The DI-built instance goes through a ViewModel factory, so it is created only when no stored
    // instance exists and survives configuration changes.
    viewModelFactory { initializer { direct.instance<SearchViewModel>() } }
  }

  private val scrollHandler = ScrollHandler()

  /**
   * Showing or hiding a fragment does not call onResume, so the toolbar and screen tracking are
   * also updated here. updateScreen skips hidden fragments.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    updateScreen()
  }

  override fun onResume() {
    super.onResume()
    updateScreen()
  }

  // Sets the toolbar and reports the screen while the fragment is visible.
  fun updateScreen() {
    if (!isHidden) {
      (activity as? MainActivity)?.setToolbarTitle("Sök")
      (activity as? ItemActionListener)?.onItemClick(null)
      direct.instance<EventSink>().trackPageView(screen)
    }
  }

  // The tab's refresh (DismissCallback): repeats the last search, or reloads the start content when there is none.
  override fun onDismiss() {
    val query = viewModel.lastQuery
    if (query != null) {
      viewModel.search(query)
      return
    }
    viewModel.load()
  }

  // Toggleable: whether the list is scrolled away from its top, and scrolling back to it.
  override fun isEnabled(): Boolean {
    return scrollHandler.firstVisibleIndex != 0
  }

  override fun toggle() {
    // tryEmit does not suspend, so this can be called outside a coroutine.
    scrollHandler.scrollRequests.tryEmit(0)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = ComposeView(requireContext())
    // Runs on every view creation. It clears lastQuery, so an earlier search is replaced by the
    // start content.
    viewModel.load()
    view.setContent {
      // The results' teasers are drawn in the theme and open as the content pages' items do.
      ContentLocals(this) { SearchScreen(viewModel, colorService, scrollHandler, onRefresh = ::onDismiss) }
    }
    return view
  }
}
