package app.content2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.tracking.AnalyticsTracker
import app.tracking.EventSink
import com.google.android.material.appbar.AppBarLayout
import immutable.serializers.ApiJson
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import scrolling.BaseMetadataHandler
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.widget.DelayedRefreshLayout
import se.norsazo.svti.android.nyhetsapp.view.util.ScrollAwareWebView
import viewmodels.ContentIdentifier
import webview.FullscreenChromeClient

/**
 * The article page that ContentActivity shows ([newInstance]): the content's page in the app's web
 * view under a pull to refresh; a video that the page plays fullscreen fills the screen. The web
 * view is set up as the content view model's Webview state sets it up (app.compose2.MultiCollector);
 * that view model, which also gives the native pages, is not built yet, so the page opens the
 * content's path directly.
 */
class ContentFragment : Fragment(), DIAware {

    override val di: DI by lazy { (requireActivity().application as DIAware).di }

    private val pageTracker: EventSink by instance()

    lateinit var binding: ContentBinding

    /** The content that the page shows, from the arguments. */
    var currentContent: ContentIdentifier? = null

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
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentContent?.path?.let { showWebView(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showWebView(url: String) {
        val webView = binding.webView
        // No page client reports the end of a load yet, so a pull reloads without a spinner.
        binding.refreshLayout.setOnRefreshListener {
            webView.reload()
            binding.refreshLayout.isRefreshing = false
        }
        with(webView.settings) {
            setSupportMultipleWindows(true)
            javaScriptEnabled = true
            builtInZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            displayZoomControls = false
            // Every load skips the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Scrolling collapses and expands the activity's app bar, and pull to refresh works only at
        // the top of the page.
        setAppBarScrollable(true)
        webView.setOnScrollChangedCallback(BaseMetadataHandler(this))
        // The chrome client shows a video that goes fullscreen in the container, and opens links
        // that ask for a new window outside the app.
        webView.webChromeClient = FullscreenChromeClient(binding.fullscreenContainer) { fullscreen ->
            if (fullscreen) enterFullscreen() else exitFullscreen()
        }
        webView.loadUrl(url)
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
    private fun enterFullscreen() {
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
    private fun exitFullscreen() {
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

        fun newInstance(contentId: ContentIdentifier?, referrer: Referrer?) = ContentFragment().apply {
            arguments = Bundle().apply {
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
)
