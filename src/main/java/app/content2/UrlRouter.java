/*
 * Runnable that either hands a URL to the bridge's host callback or routes it through UrlHandler
 * after resolving relative paths. Which constructor was used decides the mode.
 */
package app.content2;

import android.net.Uri;
import android.util.Log;

import unnamed.UrlHandler;

public final class UrlRouter implements Runnable {
    public final WebAppBridge bridge;
    public final String url;
    public final int kind;

    /**
     * The string-first constructor selects kind 0, the routing path.
     */
    public UrlRouter(String str, WebAppBridge webAppBridge) {
        this.kind = 0;
        this.url = str;
        this.bridge = webAppBridge;
    }

    /**
     * The bridge-first constructor selects kind 1, which only forwards the URL to bridge.host.
     */
    public UrlRouter(WebAppBridge webAppBridge, String str) {
        this.kind = 1;
        this.bridge = webAppBridge;
        this.url = str;
    }

    @Override
    public void run() {
        if (this.kind != 0) {
            this.bridge.host.invoke(this.url);
            return;
        }
        
        String str = this.url;
        // The check is case-sensitive and matches any string starting with http, so https URLs
        // also count as absolute.
        boolean startsWithHttp = kotlin.text.StringsKt.startsWith(str, "http", false);
        WebAppBridge webAppBridge = this.bridge;
        // Relative paths are resolved against the page currently shown in the web view
        if (!startsWithHttp) {
            String url = webAppBridge.webView.getUrl();
            if (url == null) {
                // With no page loaded in the web view, the URL is dropped silently.
                return;
            }
            Uri parse = Uri.parse(url);
            str = parse.getScheme() + "://" + parse.getHost() + str;
        }
        String str2 = str;
        Object createFailure;
        try {
            UrlHandler.route(webAppBridge.context, str2);
            createFailure = Boolean.TRUE;
        } catch (Throwable e) {
            createFailure = kotlin.ResultKt.createFailure(e);
        }
        Throwable thr = createFailure instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) createFailure).exception : null;
        // Routing failures are logged with the final URL and not rethrown, so run does not throw
        // because of route.
        if (thr != null) {
            Log.e("AndroidWebViewBridge", "Failed to route URL: " + str2, thr);
        }
    }
}
