package scrolling

import androidx.fragment.app.Fragment
import webview.OnScrollChangedCallback

/**
 * The scroll state of a page's web view: the last offset seen, the offset a scroll is measured
 * from, whether a scroll has started and its direction. ScrollAwareWebView updates it and collapses
 * or expands the app bar of [fragment]'s activity on a change of direction.
 */
class BaseMetadataHandler(val fragment: Fragment) : OnScrollChangedCallback {
    var lastScrollY = 0
    var anchorScrollY = 0
    var scrollStarted = false
    var scrollingDown = false
}
