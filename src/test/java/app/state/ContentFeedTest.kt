package app.state

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import app.content2.ContentFragment
import app.player.ui.HomeFragment
import app.settings.AppSettings
import navigation.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ContentFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /** The home screen of the app's start in a plain activity, on the stored start page. */
    private fun home(prefs: Map<String, Any> = emptyMap()): HomeFragment {
        AppStart.seed(prefs)
        AppStart.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigation = NavigationFragment()
        activity.supportFragmentManager.commitNow { add(android.R.id.content, navigation) }
        shadowOf(Looper.getMainLooper()).idle()
        return navigation.childFragmentManager.findFragmentById(R.id.content_layout) as HomeFragment
    }

    /** The tab's content page once its view model leaves the loading states. */
    private fun loaded(home: HomeFragment, tag: String): ContentFragment {
        val page = home.childFragmentManager.findFragmentByTag(tag) as ContentFragment
        AppStart.await { page.viewModel.uiState.value !is ReadyState }
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /** The texts that the page draws natively, once it has drawn its state. */
    private fun drawn(page: ContentFragment): List<String> {
        // The lazy list composes the items in view when it is measured.
        fun texts() = (page.binding.composeView.getChildAt(0) as RootForTest).run { measureAndLayoutForTest(); AppStart.composeText(semanticsOwner.unmergedRootSemanticsNode) }
        AppStart.await { texts().isNotEmpty() }
        return texts()
    }

    @Test
    fun `the start tab draws the start page's items natively`() {
        val page = loaded(home(), "Start")
        assertTrue(page.viewModel.uiState.value is Success)
        assertEquals(listOf("Nya regler för elsparkcyklar i städerna", "Kommunerna får bestämma var cyklarna får parkeras."), drawn(page).take(2))
        // The title is the first commit's paragraph (drawParagraph): its click action carries the label.
        fun SemanticsNode.find(text: String): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this else children.firstNotNullOfOrNull { it.find(text) }
        val title = (page.binding.composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.find("Nya regler för elsparkcyklar i städerna")
        assertEquals("Nya regler för elsparkcyklar i städerna", title!!.config[SemanticsActions.OnClick].label)
        // The horizontal stack (the first commit's LayoutContent) puts its items side by side.
        AppStart.reveal(page.requireActivity(), "Mest läst")
        val (first, second) = listOf("Mest läst", "Senaste nytt").map { (page.binding.composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.find(it)!!.boundsInRoot }
        assertTrue(first.top == second.top && second.left >= first.right)
    }

    @Test
    fun `the local tab asks for a region, then shows each picked region's feed`() {
        val home = home(mapOf("selectedStartPage" to 2))
        val page = loaded(home, "Local")
        assertEquals(EmptyState, page.viewModel.uiState.value)
        assertEquals(listOf("Välj region", "Välj din lokala region i menyn ovan."), drawn(page))

        // As picking a region in the app bar's region picker does (ActionHandler's case 14), twice in a row.
        for ((region, path, first) in listOf(
            Triple("Skåne", "skane", "Skåne: ny bro över Kävlingeån"),
            Triple("Stockholm", "stockholm", "Stockholm: tunnelbanans gröna linje stängs i sommar"),
        )) {
            home.getPreferences().setLocalRegion("/nyheter/lokalt/$path/")
            home.bindLocalRegion { page.load(it) }
            AppStart.await { (page.viewModel.uiState.value as? Success)?.metadata?.pageTitle == region }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(first, drawn(page).first())
        }
    }

    @Test
    fun `the categories tab lists the categories, then its video item`() {
        val page = loaded(home(mapOf("selectedStartPage" to 3)), "Categories")
        // The video item (VideoViews.VideoItemView) shows its play sign, labelled with its title.
        assertEquals(listOf("Inrikes", "Utrikes", "Ekonomi", "Kultur", "Vetenskap", "Veckans klipp"), drawn(page))
    }

    @Test
    fun `an extra tab of the backend config shows its url as content`() {
        // The BFF that serves extra-tab-bff/v12/config.json, and that config as the app stores it.
        AppStart.seedRemoteConfig(mapOf("bffUrl" to "https://api.broadcaster.example/extra-tab-bff/v{version}"))
        val home = home(mapOf("bffConfig" to java.io.File("stubs/backend/data/extra-tab-bff/v12/config.json").readText()))
        home.binding.bottomNav.selectedItemId = 990
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Extra: valet 2026 minut för minut", drawn(loaded(home, "AdditionalTab0")).first())
    }

    private fun contentPage(path: String): ContentFragment {
        val app = AppStart.start()
        // The colour map, which MainActivity fetches on every start.
        val colors = app.direct.instance<app.colormap.ColorProvider>().apply { update() }
        AppStart.await { colors.getColor("surfacePrimary", "dark") != 0 }
        val intent = ContentActivity.createIntent(app, path, Referrer("app://feed"), "feed")
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG") as ContentFragment
        AppStart.await { page.viewModel.uiState.value !is ReadyState }
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun `a page is drawn natively or shown at the web address that its response names`() {
        val native = contentPage("/nyheter/inrikes/elsparkcyklar/")
        assertEquals("Nya regler för elsparkcyklar", (native.viewModel.uiState.value as Success).metadata?.pageTitle)
        assertTrue("Läs mer om reglerna på webben" in drawn(native))
        // Its view is tracked with the response's statistics (ContentFragment.trackPage): the article's content id.
        val events = java.io.File(native.requireContext().filesDir, "e0cfb5df")
        AppStart.await { events.listFiles().orEmpty().map { analytics.events.Event2.ADAPTER.decode(it.readBytes()) }.any { it.name == "view" && it.content?.id == "elsparkcyklar-1" } }
        // The page enforces the dark theme: the colour map's dark surface.
        assertEquals(0xFF121212.toInt(), (native.binding.composeView.background as android.graphics.drawable.ColorDrawable).color)

        val web = contentPage("/nyheter/inrikes/stormen/")
        assertEquals(
            "https://www.broadcaster.example/nyheter/inrikes/stormen.html",
            shadowOf(web.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl,
        )
        // An address opens in the web view at once, with no fetch and no loading indicator left on.
        val address = contentPage("https://www.broadcaster.example/nyheter/inrikes/stormen.html")
        assertTrue(address.viewModel.uiState.value is Webview)
        assertFalse(address.viewModel.loading.value)
    }

    @Test
    fun `a path the backend doesn't serve opens on the website, and a failed page offers the retry`() {
        val page = contentPage("/nyheter/finns-inte/?utm=test")
        val webView = page.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://www.broadcaster.example/nyheter/finns-inte/?utm=test", shadowOf(webView).lastLoadedUrl)

        // The page fails to load, as the web view tells its client; the first commit's error message offers the retry.
        AppStart.failLoad(webView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ErrorState, page.viewModel.uiState.value)
        AppStart.control(page.requireActivity(), "FÖRSÖK IGEN")!!.invoke()
        AppStart.await { page.viewModel.uiState.value is Webview }
    }

    /** The gallery page's images are fetched and drawn; its pager and its scroll put their items in a row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a page's images are fetched and drawn, its pager and scroll lay their items in a row`() {
        val page = contentPage("/nyheter/inrikes/bilder-kusten/")
        val window = page.requireActivity().window.decorView
        // The yellow disc of the backend's galleri-1.png, once the first image module's image is fetched.
        fun fetched() = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
            .let { b -> (0 until b.height step 4).any { y -> (0 until b.width step 4).any { x -> b.getPixel(x, y) == 0xFFF0C828.toInt() } } }
        AppStart.await { fetched() }
        assertTrue(fetched())
        val root = page.binding.composeView.getChildAt(0) as RootForTest
        fun SemanticsNode.find(text: String): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this else children.firstNotNullOfOrNull { it.find(text) }
        fun SemanticsNode.list(): SemanticsNode? =
            if (config.getOrNull(SemanticsActions.ScrollToIndex) != null) this else children.firstNotNullOfOrNull { it.list() }
        fun bounds(text: String) = root.run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode.find(text)?.takeIf { it.layoutInfo.isPlaced }?.boundsInRoot }
        // The page scrolled down item by item, as a user scrolls, until the pager's and the scroll's items are placed.
        var index = 0
        while (listOf("Fiskelägret", "Ystad · ").any { bounds(it) == null } && index < 10) {
            root.semanticsOwner.unmergedRootSemanticsNode.list()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++)
            shadowOf(Looper.getMainLooper()).idle()
        }
        for ((first, second) in listOf("Strandpromenaden" to "Fiskelägret", "Varberg · " to "Ystad · ")) {
            val (a, b) = bounds(first)!! to bounds(second)!!
            assertTrue("$first $a, $second $b", a.top == b.top && b.left >= a.right)
        }
    }

    /** Whether [view] (a compose view in its window) draws [text]: its bounds show a colour besides their corner's. */
    private fun shows(view: android.view.View, text: String): Boolean {
        val root = view as RootForTest
        root.measureAndLayoutForTest()
        val window = view.rootView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        fun SemanticsNode.find(): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this else children.firstNotNullOfOrNull { it.find() }
        val b = root.semanticsOwner.unmergedRootSemanticsNode.find()!!.boundsInRoot
        val xs = at[0] + b.left.toInt() until at[0] + b.right.toInt()
        val ys = at[1] + b.top.toInt() until at[1] + b.bottom.toInt()
        return ys.any { y -> xs.any { x -> bitmap.getPixel(x, y) != bitmap.getPixel(xs.first, ys.first) } }
    }

    /** A hideable item (the first commit's UiUtils.ArticleToggle) whose article was read keeps its place but is not drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a hideable item is not drawn once its article was read`() {
        // The read articles as HistoryRepository stores them.
        AppStart.seed(mapOf("read_articles" to "[\"/nyheter/inrikes/elsparkcyklar\"]"))
        val view = contentPage("/nyheter/inrikes/bilder-kusten/").binding.composeView.getChildAt(0)
        assertFalse(shows(view, "Läs också: nya regler för elsparkcyklar"))
        assertTrue(shows(view, "Bilder: sommaren vid kusten"))
    }

    /** The native page's embedded web view (the first commit's WebViewItem) and icon (ChannelIconHelpers.IconView). */
    @Test
    fun `a page's embedded web view loads its address and opens a tapped link, its icon is drawn at its size`() {
        val page = contentPage("/nyheter/inrikes/elsparkcyklar/")
        AppStart.reveal(page.requireActivity(), "Lyssna på artikeln")
        val root = page.binding.composeView.getChildAt(0) as RootForTest
        fun SemanticsNode.find(label: String): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true) this else children.firstNotNullOfOrNull { it.find(label) }
        val icon = root.semanticsOwner.unmergedRootSemanticsNode.find("Lyssna")!!
        val size = Math.round(24 * page.resources.displayMetrics.density)
        assertEquals(size to size, icon.size.width to icon.size.height)

        fun webViews(view: android.view.View): List<WebView> = if (view is WebView) listOf(view) else
            (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()
        val webView = webViews(page.binding.composeView).single()
        assertEquals("https://www.broadcaster.example/widgets/elsparkcyklar-karta.html?theme=light", shadowOf(webView).lastLoadedUrl)
        // A link that the user taps in it opens its page.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("/nyheter/inrikes/stormen/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        assertEquals(ContentActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component?.className)
    }
}
