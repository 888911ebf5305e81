/*
 * Shows an embedded web item in Compose through a WebView kept in a cache keyed by the item. A
 * cached view is reused when it has no parent; otherwise a new one is built, given settings and
 * JavaScript bridges wired to the analytics sink, set up for either touch-based or client-based
 * click handling, and pointed at a URL built from the item, the cached consent and the theme.
 * AndroidView then shows whichever view was chosen.
 */
package app.imaging

import android.graphics.Color
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.settings.PreferenceManager
import app.support.PlayerUiUtils
import app.theme2.DiLocal as LocalAppDi
import app.theme2.ThemeLocal as LocalUiFlag
import app.tracking.CachedConsentSource
import app.tracking.ConsentManager
import app.tracking.EventSink
import app.webview.ParentScrollWebView
import org.kodein.di.instance
import unnamed.WebViewUrls
import actions.LocalContentHandler as LocalDefaultProvider
import viewmodels.EmbeddedWebView

/**
 * Without a provider, readers get a WebViewCache from this default factory.
 */
val webViewStore = staticCompositionLocalOf { WebViewCache() }

@Composable
fun WebViewItem(item: EmbeddedWebView, modifier: Modifier) {
    val widgetHolder = LocalDefaultProvider.current
    val preferenceManager: PreferenceManager by LocalAppDi.current.instance()
    val analytics: EventSink by LocalAppDi.current.instance()
    val consentManager: ConsentManager by LocalAppDi.current.instance()
    val context = LocalContext.current
    val cache = webViewStore.current
    LocalUiFlag.current
    // A cached WebView is only reused while it is not attached to another parent
    val webView = cache.webViews[item]?.takeIf { it.parent == null } ?: run {
        val analyticsValue = analytics
        val preferences = preferenceManager
        val consentValue = consentManager
        // Bound reference to the holder's onEvent, rebuilt only when the holder changes; it is
        // passed to both TouchClickListener and ContentWebViewClient.
        val tracker = remember(widgetHolder) { widgetHolder::onEvent }
        ParentScrollWebView(context).also { wv ->
            wv.settings.apply {
                setSupportMultipleWindows(true)
                javaScriptEnabled = true
                builtInZoomControls = false
                domStorageEnabled = true
                databaseEnabled = true
                displayZoomControls = false
            }
            if (item.opaque == false) wv.setBackgroundColor(Color.TRANSPARENT)
            if (wv.url == null) wv.loadUrl("about:blank")
            wv.visibility = View.VISIBLE
            // Plain client set first; it is replaced below only when there is no usable click URL.
            wv.webViewClient = WebViewClient()

            // Both bridges receive the analytics sink, the second also the item, and each is
            // exposed to page scripts under its own name.
            wv.addJavascriptInterface(ScriptEventBridge(analyticsValue), "svtNativeAndroidJavascriptBridge")
            wv.addJavascriptInterface(WidgetEventBridge(analyticsValue, item), "svtInlineWidget")

            // A non-blank clickUrl installs a touch listener for that URL; a null or blank one
            // falls through to the chrome and content clients instead.
            item.clickUrl?.takeUnless { it.isBlank() }?.let {
                wv.setOnTouchListener(TouchClickListener(tracker, it))
            } ?: run {
                wv.webChromeClient = ExternalUrlChromeClient()
                wv.webViewClient = ContentWebViewClient(wv, tracker)
            }

            val themeName = with(PlayerUiUtils) { preferences.isDarkTheme() }
            // Requires the injected ConsentManager to be a CachedConsentSource; any other
            // implementation throws ClassCastException here.
            val consent = (consentValue as CachedConsentSource).encodedCachedConsent
            val targetUrl = WebViewUrls.embedded(item.contentUrl, consent, themeName)
            // Skips the load when the view already shows the target URL.
            if (targetUrl != wv.url) {
                Log.d("WebViewItem", "Loading $targetUrl")
                wv.loadUrl(targetUrl)
            }
        }
    }

    // Only the first view for an item is stored, so a view built because the cached one was
    // attached elsewhere is not cached.
    if (!cache.webViews.containsKey(item)) {
        cache.webViews[item] = webView
    }
    val bg = Modifier.clip(RectangleShape).then(modifier).alpha(0.99f)

    // factory hands back the existing view instead of creating one, so the same instance can be
    // shown again from the cache.
    AndroidView(factory = { webView }, modifier = bg)
}
