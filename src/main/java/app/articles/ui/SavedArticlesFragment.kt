/*
 * Fragment that sets the activity header text and shows a Compose screen for saved articles. It
 * takes its view model from the fragment scope and its services from the nearest Kodein DI
 * container. On destroy it clears the view model and reports the saved-articles screen values to
 * the analytics tracker.
 */
package app.articles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.player.ui.TrackableValues
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import app.settings.IPreferenceManager
import app.tracking.AnalyticsTracker
import app.tracking.EventSink
import di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

class SavedArticlesFragment : Fragment(), DIAware {

    override val di: DI by closestDI()

    override val diContext: DIContext<*>
        get() = AnyDIContext

    override val diTrigger: DITrigger?
        get() = null

    private val article: ArticleDetailStringTokenShadow by viewModels<ArticleDetailStringTokenShadow>()
    private val preferenceManager: IPreferenceManager by instance()
    private val colorService: IColorService by instance()
    private val savedScreen = TrackableValues("Sparat", "saved_articles", "saved")
    private val composeView: ComposeView by lazy {
        ComposeView(requireContext())
    }

    /**
     * The view model is cleared before the tracking event is sent; the EventSink binding must be
     * an AnalyticsTracker or the cast throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        article.clear()
        (di.direct.instance<EventSink>() as AnalyticsTracker).trackValues(savedScreen)
    }

    /**
     * The header lookup uses a safe cast, so a missing view or one that is not a TextView leaves
     * the header unchanged. A new ComposeView is created on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.findViewById<View>(R.id.textHeader) as? TextView)?.text =
            "Sparade artiklar"
        val view = ComposeView(requireContext())
        view.setContent {
            SavedScreenContent(this)
        }
        return view
    }
}
