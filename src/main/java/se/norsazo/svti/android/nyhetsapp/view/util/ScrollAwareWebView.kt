package se.norsazo.svti.android.nyhetsapp.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

import androidx.viewpager2.widget.ViewPager2

import app.content2.ContentFragment
import scrolling.BaseMetadataHandler
import webview.OnScrollChangedCallback

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

/**
 * Enables or disables the parent pager's swiping and the surrounding refresh layout
 * depending on the web view's scrolling state.
 */

class ScrollAwareWebView : WebView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        const val DEFAULT_SCROLL_Y = 0
    }

    // Nearest ViewPager2 among the ancestors, if any
    private val pagerParent: ViewPager2? by lazy {
        // Resolved once on first use; if no ViewPager2 ancestor exists then, null stays cached.
        var current = parent
        while (current != null && current !is ViewPager2) {
            current = current.parent
        }
        current as? ViewPager2
    }
    private var onScrollChangedCallback: OnScrollChangedCallback? = null

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        // An over-scroll means the content hit an edge, so swiping is handed back to the pager.
        pagerParent?.isUserInputEnabled = true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        (onScrollChangedCallback as BaseMetadataHandler?)?.run {
            val deltaY = t - lastScrollY
            if (deltaY == 0) {
                lastScrollY = t
                return@run
            }
            // Movements closer than 50 to the anchor don't start a scroll
            if (!scrollStarted) {
                if (abs(t - anchorScrollY) < 50) {
                    lastScrollY = t
                    return@run
                }
                scrollStarted = true
            }
            val down = deltaY > 0
            // The app bar is only toggled when the direction flips, not on every event.
            if (down != scrollingDown) {
                scrollingDown = down
                // Collapse the app bar while scrolling down, expand it while scrolling up
                val layout = (fragment as ContentFragment).activity?.findViewById<AppBarLayout>(2131361896)
                if (scrollingDown) {
                    layout?.setExpanded(false, true)
                } else {
                    layout?.setExpanded(true, true)
                }
            }
            lastScrollY = t
        }

        // Back at the top, refresh is re-enabled and the state reset, so the next movement must
        // again move 50 away from 0.
        if (t == DEFAULT_SCROLL_Y) {
            (onScrollChangedCallback as BaseMetadataHandler?)?.run {
                (fragment as ContentFragment).binding.refreshLayout.isEnabled = true
                anchorScrollY = 0
                scrollStarted = false
            }
        } else {
            (onScrollChangedCallback as BaseMetadataHandler?)?.run {
                (fragment as ContentFragment).binding.refreshLayout.isEnabled = false
                // Until a scroll starts, the anchor is taken once from the first offset after the
                // top, e.g. anchor 300: t 340 is ignored, t 360 starts the scroll.
                if (!scrollStarted && anchorScrollY == DEFAULT_SCROLL_Y) {
                    anchorScrollY = lastScrollY
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pager swiping stays off from touch down until release or an over-scroll, so
                // drags go to the web view.
                pagerParent?.isUserInputEnabled = false
                // At the top, a nudge to offset 1 triggers onScrollChanged with a nonzero offset,
                // which disables the refresh layout while the finger is down.
                if (scrollY <= 0) {
                    scrollTo(0, 1)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pagerParent?.isUserInputEnabled = true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * onScrollChanged casts this callback to BaseMetadataHandler and its fragment to
     * ContentFragment; any other type throws there.
     */
    fun setOnScrollChangedCallback(onScrollChangedCallback: OnScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback
    }
}
