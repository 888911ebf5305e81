/*
 * Runnable that sets the bridge's web view height to a stored float value.
 */
package app.content2;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewHeightUpdater implements Runnable {
    public final WebViewBridge owner;
    public final float height;
    public WebViewHeightUpdater(WebViewBridge bridge, float f) {
        this.owner = bridge;
        this.height = f;
    }
    @Override
    public void run() {
        WebView webView = this.owner.getWebView();
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // The cast truncates, so 812.9 becomes 812. The view must already have layout params.
        layoutParams.height = (int) this.height;
        // Setting the params again makes the view request a new layout.
        webView.setLayoutParams(layoutParams);
    }
}
