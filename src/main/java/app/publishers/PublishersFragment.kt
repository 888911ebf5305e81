package app.publishers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.produceState
import app.theme2.ProvideAppContent
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.colormap.BffItem
import app.colormap.PublisherFetcher
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * The publishers screen (route PUBLISHERS) of BackBtnWithTitleActivity: the publishers that
 * [PublisherFetcher] gets from the backend, each with its description; none when that fails.
 */
class PublishersFragment : Fragment(), DIAware {
    override val di: DI by closestDI()

    private val publishers: PublisherFetcher by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val items = produceState(emptyList<BffItem>()) { value = publishers.fetch() }.value
                // In the app's theme, as the first commit's screens are (ProvideAppContent).
                ProvideAppContent(requireContext(), null, null, null, null, false, null, rememberComposableLambda(-1, true, @Composable {
                    Column {
                        for (item in items) {
                            ListItem(headlineContent = { Text(item.title) }, supportingContent = item.description?.let { { Text(it) } })
                        }
                    }
                }), currentComposer, 0, 126)
            }
        }
}
