/*
 * Intercepts a page's request for a new window. It reads the target link from the focused element
 * and hands it to an outside app through a view intent instead of opening a window.
 */
package app.imaging;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.net.URI;

public final class ExternalUrlChromeClient extends WebChromeClient {

    // Opens the link that asked for a new window in an external app.
    @Override // android.webkit.WebChromeClient
    public final boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message message) {
        String url = null;
        Handler handler;
        Message hrefMessage;
        // requestFocusNodeHref fills a message taken from the view's own handler with the link
        // under its "url" key. Without a handler, no link can be read.
        if (webView != null && (handler = webView.getHandler()) != null) {
            hrefMessage = handler.obtainMessage();
        } else {
            hrefMessage = null;
        }
        if (webView != null) {
            webView.requestFocusNodeHref(hrefMessage);
        }
        if (hrefMessage != null) {
            BaseBundle data = hrefMessage.getData();
            if (data != null) {
                url = data.getString("url");
            }
        }
        if (url != null) {
            try {
                // Parsing only checks the syntax. A malformed link goes straight to the default
                // result and starts nothing.
                new URI(url);
            } catch (Throwable e) {
                return super.onCreateWindow(webView, isDialog, isUserGesture, message);
            }
            Context context = webView.getContext();
            if (context != null) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; fall through to the default result.
                }
            }
        }
        // Every path ends in the default result, which opens no WebView window.
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }
}
