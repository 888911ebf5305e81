package app.content2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.ui.platform.ComposeView
import app.colormap.ColorProvider
import app.feeds.SavedArticleStorage
import app.player.ui.ItemActionListener
import android.widget.TextView
import app.state.ContentViewModel
import app.state.ArticleSaveViewModel
import app.state.ErrorState
import app.state.Success
import kotlinx.coroutines.launch
import org.kodein.di.DIContext
import org.kodein.di.diContext
import viewmodels.ContentResponse
import viewmodels.EnforcedTheme
import viewmodels.Metadata
import app.tracking.AnalyticsTracker
import app.tracking.EventSink
import app.tracking.CachedConsentSource
import app.settings.AppSettings
import com.google.android.material.appbar.AppBarLayout
import immutable.serializers.ApiJson
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import org.kodein.di.direct
import se.norsazo.svti.android.nyhetsapp.v2.database.IHistoryRepository
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.widget.DelayedRefreshLayout
import se.norsazo.svti.android.nyhetsapp.view.util.ScrollAwareWebView
import viewmodels.ContentIdentifier

/**
 * A content page: a tab of the home screen or the page that ContentActivity shows ([newInstance]).
 * Its [viewModel] (ContentViewModel, from [ViewModelFactory] as the DI binding gives it) loads the
 * content; a page that the BFF gives as items is drawn natively in [ContentBinding.composeView], a
 * named or absolute one in the app's web view under the pull to refresh. Each state is applied by
 * app.compose2.MultiCollector's kind 8 ([collectStateCoroutine]); a video that the page plays
 * fullscreen fills the screen.
 */
class ContentFragment : Fragment(), DIAware {

    override val di: DI by lazy { (requireActivity().application as DIAware).di }

    // The view model binding is contexted on the fragment, which it reads the arguments of.
    override val diContext: DIContext<*> get() = diContext(this)

    private val pageTracker: EventSink by instance()

    private val colorService: ColorProvider by instance()

    lateinit var binding: ContentBinding

    val viewModel: ContentViewModel by viewModels { ViewModelFactory(this, 0) }

    /** The page's item menu: the item long-pressed, its actions (ArticleActionHandler). */
    val articleSaveViewModel: ArticleSaveViewModel by viewModels { ViewModelFactory(this, 1) }

    /** The content that the page shows, from the arguments. */
    var currentContent: ContentIdentifier? = null

    /** The theme that the page's appearance enforces, null for the app's own. */
    var themeOverride: EnforcedTheme? = null

    /** The loaded page's metadata (title, share URL). */
    var articleLink: Metadata? = null

    /** The natively drawn page that the fragment shows (MultiCollector's kind 8 sets it). */
    var currentPage: ContentResponse? = null

    /** A URL that the web view loads once in place of the state's own. */
    var savedUrl: String? = null

    /** Where the web view is scrolled to once its page has loaded (restored state). */
    var savedScrollY: Float? = null

    /** The normalized addresses whose page script has run already; null when none is kept. */
    val lazyReset = lazy<Set<String>?> { null }

    /** The reading history that an opened article is recorded in (ArticleLoader, UpdateArticleCoroutine). */
    val historyRepository = lazy { direct.instance<IHistoryRepository>() }

    /** The saved articles that the page's save action toggles it in (ConfirmSaveCoroutine, SaveArticleCoroutine). */
    val savedArticleRepository2: SavedArticleStorage by instance()

    /** The page's tracker, which its script bridge (WebAppBridge) holds. */
    val resourceLazy = lazy { direct.instance<EventSink>() }

    /** The settings that the web view's address reads (includeSources). */
    val preferenceManager = lazy { direct.instance<AppSettings>() }

    /** The consent that the web view's address carries. */
    val consentManager = lazy { direct.instance<CachedConsentSource>() }

    /** The page's web view; null until the fragment has its view. */
    val webView: ScrollAwareWebView?
        get() = if (this::binding.isInitialized) binding.webView else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        currentContent = arguments.getString(ARG_CONTENT)?.let {
            ApiJson.decodeFromString(ContentIdentifier.serializer(), it)
        }
        // The page's events name where its link came from (a push, an app link, a utm link).
        BundleCompat.getParcelable(arguments, ARG_REFERRER, Referrer::class.java)?.let {
            (pageTracker as AnalyticsTracker).tracker.referrer = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_content, container, false)
        binding = ContentBinding(
            root as FrameLayout,
            root.findViewById(R.id.refresh_layout),
            root.findViewById(R.id.web_view),
            root.findViewById(R.id.fullscreen_container),
            root.findViewById(R.id.compose_view),
            root.findViewById(R.id.progress_overlay),
        )
        binding.composeView.setContent { ContentLocals(this) { PlainContentItems(this, colorService, articleSaveViewModel) } }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectStateCoroutine()
            }
        }
        // A view model that kept its content (after recreation) is not loaded again.
        if (viewModel.contentIdentifier == null) currentContent?.let { load(it) }
    }

    /** Loads [content] into the page (a tab's new region, a retry). */
    fun load(content: ContentIdentifier) {
        currentContent = content
        viewModel.load(content)
    }

    /** Tracks the loaded page's view: its statistics bundles. */
    fun trackPage() {
        val page = (viewModel.uiState.value as? Success)?.page ?: return
        (pageTracker as AnalyticsTracker).handleStatisticsBundles(page.statistics)
    }

    /** The activity's toolbar title follows the loaded page, and its save action the stored state. */
    fun updateShareButton() {
        articleLink?.pageTitle?.let { hideToolbarTitle(it) }
        val host = activity as? ItemActionListener ?: return
        if (articleLink != null) lifecycleScope.launch { confirmSaveCoroutine(host) }
    }

    /** The toolbar's save action: saves the page's article, or removes it when it is saved. */
    fun saveArticle() {
        lifecycleScope.launch { saveArticleCoroutine() }
    }

    /** Shows [title] as the activity's toolbar title. */
    fun hideToolbarTitle(title: String) {
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = title
    }

    /** The page takes the colour map's colours of the theme that the response enforces, else the app's. */
    fun applyTheme(theme: EnforcedTheme?) {
        binding.composeView.setBackgroundColor(colorService.getColor("surfacePrimary", theme?.name?.lowercase()))
    }

    /** The web view failed to show the page: it is emptied and the page offers a retry. */
    fun clearWebView() {
        binding.webView.loadUrl("about:blank")
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.visibility = View.GONE
        viewModel.uiState.value = ErrorState
    }

    /** Whether the activity's toolbar scrolls away with the page. */
    fun setAppBarScrollable(scrollable: Boolean) {
        val toolbar = activity?.findViewById<View>(R.id.toolbar) ?: return
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (scrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else 0
        toolbar.requestLayout()
    }

    /**
     * The page's video went fullscreen: the app bar collapses to no height, the screen stays on and
     * the system bars hide until swiped in (as app.content2.FullscreenModeSetup does).
     */
    internal fun enterFullscreen() {
        val activity = activity ?: return
        val appBar = activity.findViewById<AppBarLayout>(R.id.appbar)
        setAppBarScrollable(true)
        appBar?.setExpanded(false, false)
        appBar?.layoutParams?.height = 0
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        with(WindowCompat.getInsetsController(activity.window, activity.window.decorView)) {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** The video left fullscreen: the app bar, the system bars and the screen timeout come back. */
    internal fun exitFullscreen() {
        val activity = activity ?: return
        val appBar = activity.findViewById<AppBarLayout>(R.id.appbar)
        // Scrolling is switched off before expanding, so the bar is fully shown at its own height.
        setAppBarScrollable(false)
        appBar?.setExpanded(true, false)
        appBar?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
        // Then it scrolls with the page again, as before.
        setAppBarScrollable(true)
    }

    companion object {
        private const val ARG_CONTENT = "contentIdentifier"
        private const val ARG_REFERRER = "referrer"

        private const val ARG_TYPE = "content_fragment_type"

        fun newInstance(contentId: ContentIdentifier?, referrer: Referrer?, type: ContentSource = ContentSource.REGULAR) = ContentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TYPE, type)
                putString(ARG_CONTENT, contentId?.let { ApiJson.encodeToString(ContentIdentifier.serializer(), it) })
                putParcelable(ARG_REFERRER, referrer)
            }
        }
    }
}

/** The views of [ContentFragment]'s layout. */
class ContentBinding(
    val root: FrameLayout,
    val refreshLayout: DelayedRefreshLayout,
    val webView: ScrollAwareWebView,
    val fullscreenContainer: FrameLayout,
    val composeView: ComposeView,
    val progressOverlay: View,
)

/** An article's id as it is saved: the path of its link. */
internal fun String.toArticleId(): String = android.net.Uri.parse(this).path ?: this
