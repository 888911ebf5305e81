package app.publishers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.theme2.ProvideAppContent
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.colormap.BffItem
import app.colormap.ColorProvider
import app.colormap.PublisherFetcher
import app.selection.SelectionHandler
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * The publishers screen (route PUBLISHERS) of BackBtnWithTitleActivity: a search field and the
 * publishers that [PublisherFetcher] gets from the backend, each with its description, drawn by
 * SelectionHandler's kind 5; none when that fails.
 */
class PublishersFragment : Fragment(), DIAware {
    override val di: DI by closestDI()

    private val publishers: PublisherFetcher by instance()
    private val colorService: ColorProvider by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val items = produceState(emptyList<BffItem>()) { value = publishers.fetch() }.value
                val query = remember { mutableStateOf("") }
                val groups = groupPublishers(items, query.value)
                // In the app's theme, as the first commit's screens are (ProvideAppContent).
                ProvideAppContent(requireContext(), null, null, null, null, false, null, rememberComposableLambda(-1, true, @Composable {
                    LazyColumn(content = SelectionHandler(groups, colorService, query, 5) as LazyListScope.() -> Unit)
                }), currentComposer, 0, 126)
            }
        }
}

/**
 * The (header, publishers) groups of SelectionHandler's kind 5: the publishers whose title or
 * description holds [query] (any case), grouped by their title's first letter; none when nothing
 * matches, which draws the "no results" message.
 */
fun groupPublishers(items: List<BffItem>, query: String): List<Pair<String, List<BffItem>>> =
    items.filter { it.title.contains(query, true) || it.description?.contains(query, true) == true }
        .groupBy { it.title.take(1).uppercase() }.toList()
