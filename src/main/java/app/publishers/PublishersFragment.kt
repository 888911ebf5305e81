package app.publishers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.colormap.BffItem
import app.colormap.ColorProvider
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

    private val colorService: ColorProvider by instance()
    private val publishers: PublisherFetcher by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val items = produceState(emptyList<BffItem>()) { value = publishers.fetch() }.value
                app.theme2.AppContentHost(colorService) {
                    Column {
                        for (item in items) {
                            ListItem(headlineContent = { Text(item.title) }, supportingContent = item.description?.let { { Text(it) } })
                        }
                    }
                }
            }
        }
}
