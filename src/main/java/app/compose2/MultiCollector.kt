/*
 * Routes each value emitted by a flow to a handler chosen by kind, acting on the object held in
 * target, so one collector class serves many unrelated flows. Kind and target must match: kind
 * decides which types target and the value are cast to, and a mismatch fails at the cast on the
 * first emission. The branches cover ripple alpha from press and hover interactions, sheet
 * closing, stylus handwriting, animation scale, first-value capture, appearance binding, a
 * DataStore cache re-read, content-fragment rendering, list scrolling, playback events and image
 * tiles. Any kind without its own branch is treated as a swipe handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.ui.platform.MotionDurationScaleImpl
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import appearance.Appearance
import appearance.AppearanceBinder
import scrolling.BaseMetadataHandler
import webview.FullscreenChromeClient
import app.content2.AnimateBannerCoroutine
import app.content2.ContentFragment
import app.content2.KeyboardBridge
import app.content2.PlayerWebViewClient
import feed.RefreshHandler
import app.content2.updateArticleCoroutine
import app.content2.ViewEventHandler
import app.content2.WebAppBridge
import app.content2.WebViewBridge
import app.image.ImageState
import app.news.ui.SwipeFeedViewModel as ItemsViewModel
import app.news.ui.ItemState as PageVideoState
import app.news.ui.SheetPosition
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.DataStoreInMemoryCache
import androidx.datastore.core.UnInitialized
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import app.imaging.PlaybackController
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.ui.viewmodel.SwipeViewState
import settings.includeSources
import share.ShareProvider
import swipe.SwipeHost
import kotlinx.coroutines.CoroutineScope
import app.state.ContentUiState
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.ReadyState
import app.state.Success
import app.state.Webview
import unnamed.WebViewUrls

/**
 * kind is fixed at construction and read on every emit, and target stays referenced for as long as
 * the collector is in use.
 */
class MultiCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    /**
     * Runs on the collecting coroutine, and any suspension here (animations, DataStore reads,
     * scrolling) holds back the next value until the branch returns.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The pressed and hovered sets decide the target alpha: any press gives 1, hover alone
            // gives 0.5 and neither gives 0. For example, Enter, Press and Release in that order
            // give 0.5, then 1, then 0.5 again.
            0 -> {
                val interaction = value as Interaction
                val node = target as RippleNode
                when (interaction) {
                    is PressInteraction.Press -> {
                        // The Press object itself is stored so that its later Release or Cancel,
                        // which carry the same press, can remove it.
                        node.pressedInteractions.add(interaction)
                        node.animateAlpha(node, 1.0f)
                    }
                    is PressInteraction.Release -> {
                        // Alpha drops only once every press is gone, so with two overlapping
                        // presses, releasing one leaves alpha at 1.
                        node.pressedInteractions.remove(interaction.press)
                        if (node.pressedInteractions.isEmpty()) {
                            node.animateAlpha(node, if (node.hoveredInteractions.isNotEmpty()) 0.5f else 0.0f)
                        }
                    }
                    is PressInteraction.Cancel -> {
                        // Cancel is handled exactly like Release.
                        node.pressedInteractions.remove(interaction.press)
                        if (node.pressedInteractions.isEmpty()) {
                            node.animateAlpha(node, if (node.hoveredInteractions.isNotEmpty()) 0.5f else 0.0f)
                        }
                    }
                    is HoverInteraction.Enter -> {
                        node.hoveredInteractions.add(interaction)
                        // While any press is held, the full press alpha is kept, so starting to
                        // hover never dims it.
                        if (node.pressedInteractions.isEmpty()) {
                            node.animateAlpha(node, 0.5f)
                        }
                    }
                    is HoverInteraction.Exit -> {
                        node.hoveredInteractions.remove(interaction.enter)
                        // Alpha returns to 0 only when nothing is pressed or hovered, so an Exit
                        // during a press leaves alpha for the later Release to settle.
                        if (node.pressedInteractions.isEmpty() && node.hoveredInteractions.isEmpty()) {
                            node.animateAlpha(node, 0.0f)
                        }
                    }
                }
            }
            // The emitted value is ignored, and every emission triggers the provider with the same
            // fixed code.
            1 -> {
                val provider = target as ShareProvider
                provider.trigger(3001)
            }
            2 -> {
                // Only a Closed sheet position acts, and other positions return without touching
                // target.
                if (value == SheetPosition.Closed) {
                    val viewModel = target as ItemsViewModel
                    val currentPage = viewModel.viewState.value.currentPage
                    // A page with no entry in videoStates falls back to a new PageVideoState, so
                    // that default's isActive decides. When the current page's video is active,
                    // closing the sheet toggles it.
                    if ((viewModel.viewState.value.videoStates[currentPage] ?: PageVideoState()).isActive) {
                        viewModel.toggleCurrentPageVideo()
                    }
                }
            }
            3 -> {
                val inputMethodManager = target as InputMethodManagerImpl
                // The value is ignored, and below API level 34 an emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    inputMethodManager.startStylusHandwriting()
                }
            }
            4 -> {
                // Any Number is accepted and narrowed to Float, so an Int 2 becomes a scale factor
                // of 2.0f.
                val progress = (value as Number).toFloat()
                val job = target as MotionDurationScaleImpl
                job.scaleFactor = progress
            }
            5 -> {
                // Stores the emitted value in the shared ref and aborts the flow with an
                // AbortFlowException owned by this collector, so at most one value is captured per
                // collection. If the flow completes without emitting, the ref is left unchanged.
                val node = target as Ref.ObjectRef<Any?>
                node.element = value
                throw AbortFlowException(this)
            }
            6 -> {
                val newAppearance = value as Appearance
                val binder = target as AppearanceBinder
                // Each emission replaces the binder's appearance without comparing it to the
                // current one, so a repeated value is simply set again.
                binder.appearance.set(newAppearance)
            }
            7 -> {
                val presenter = target as DataStoreImpl<*>
                // DataStore's in-memory cache and its re-read are private: reached through the accessors that it compiles.
                val cache = DataStoreImpl::class.java.getMethod("access\$getInMemoryCache\$p", DataStoreImpl::class.java).invoke(null, presenter) as DataStoreInMemoryCache<*>
                // While the cache is still UnInitialized, the re-read is skipped.
                if (cache.currentState !is UnInitialized) {
                    // suspendCoroutineUninterceptedOrReturn hands this coroutine's continuation to
                    // the reflectively called suspend function as its last argument. Whatever that
                    // call returns, whether a result or the suspension marker, is passed back
                    // unchanged, so emit waits here until the re-read completes.
                    suspendCoroutineUninterceptedOrReturn<Any?> { DataStoreImpl::class.java.getMethod("access\$readDataAndUpdateCache", DataStoreImpl::class.java, Boolean::class.javaPrimitiveType, Continuation::class.java).invoke(null, presenter, true, it) }
                }
            }
            8 -> {
                val uiState = value as ContentUiState
                val fragment = target as ContentFragment
                
                // Every state first shows the compose view (0 is View.VISIBLE), and the Webview
                // branch hides it again below.
                fragment.binding.composeView.visibility = 0
                
                // Success takes the page's theme, LoadingState keeps the current override, and
                // every other state clears it to null. For example, a LoadingState that follows a
                // Success keeps the theme that Success set.
                val nextAppTheme = when (uiState) {
                    is Webview -> null
                    is Success -> uiState.page.appearance?.theme
                    is ErrorState -> null
                    is EmptyState -> null
                    is LoadingState -> fragment.themeOverride
                    is ReadyState -> null
                }
                // The override is stored before applyTheme so that a later LoadingState reads this
                // value back.
                fragment.themeOverride = nextAppTheme
                fragment.applyTheme(nextAppTheme)
                
                when (uiState) {
                    is Webview -> {
                        // setUrl is always true here, and it serves as the flag for app bar
                        // scrolling, refreshing and the web settings enabled below.
                        val setUrl = true
                        val url = uiState.url
                        fragment.setAppBarScrollable(setUrl)

                        try {
                            // Nothing is set up while the fragment has no web view; in that case
                            // only articleLink is updated after the try.
                            if (fragment.webView != null) {
                                val contentBinding1 = fragment.binding
                                // The compose view is hidden (8 is View.GONE) and the web view is
                                // made invisible (4) but stays laid out. Meanwhile the refresh
                                // layout, its spinner and the progress overlay are shown ahead of
                                // the page load.
                                contentBinding1.composeView.visibility = 8

                                val contentBinding2 = fragment.binding
                                contentBinding2.webView.visibility = 4

                                val contentBinding3 = fragment.binding
                                contentBinding3.refreshLayout.visibility = 0

                                val contentBinding4 = fragment.binding
                                contentBinding4.refreshLayout.isRefreshing = setUrl

                                val contentBinding5 = fragment.binding
                                contentBinding5.progressOverlay.visibility = 0

                                val contentBinding6 = fragment.binding
                                contentBinding6.refreshLayout.setOnRefreshListener(RefreshHandler(fragment))

                                // A blank URL clears the web view, but setup and loading still
                                // continue with that URL or with a saved one.
                                if (url.isBlank()) {
                                    fragment.clearWebView()
                                }

                                val currentBinding = fragment.binding
                                val contentBinding7 = currentBinding.webView
                                // Multiple windows, JavaScript, DOM storage and database storage
                                // follow setUrl, while both kinds of zoom control stay off.
                                val settings = contentBinding7.getSettings()
                                settings.setSupportMultipleWindows(setUrl)
                                settings.setJavaScriptEnabled(setUrl)
                                settings.setBuiltInZoomControls(false)
                                settings.setDomStorageEnabled(setUrl)
                                settings.setDatabaseEnabled(setUrl)
                                settings.setDisplayZoomControls(false)

                                // Each object is exposed to page scripts under the name given, and
                                // the fragment itself is one of these objects.
                                contentBinding7.addJavascriptInterface(fragment, "svtNativeAndroidJavascriptBridge")
                                val requireContext = fragment.requireContext()
                                val resourceObj = fragment.resourceLazy.value

                                val contentBinding8 = fragment.binding
                                val refreshHandler = contentBinding8.webView
                                val callbackTarget = ViewEventHandler(fragment, 1)
                                // ViewEventHandler is built with kind 1 here and with kind 2 for
                                // the fullscreen callback below, so the same class fills both
                                // roles.
                                contentBinding7.addJavascriptInterface(WebAppBridge(requireContext, resourceObj, refreshHandler, callbackTarget), "AndroidWebViewBridge")

                                val contentBinding9 = fragment.binding
                                contentBinding7.addJavascriptInterface(WebViewBridge(contentBinding9.webView), "AndroidSizeNotification")
                                contentBinding7.addJavascriptInterface(KeyboardBridge(fragment), "AndroidKeyboard")

                                val contentBinding10 = fragment.binding
                                contentBinding10.webView.setOnScrollChangedCallback(BaseMetadataHandler(fragment))

                                val contentBinding11 = fragment.binding
                                contentBinding11.webView.getSettings().setCacheMode(2)

                                val activity = fragment.activity
                                // Setting the clients and loading the page are skipped while the
                                // activity is finishing, but a null activity still proceeds.
                                if (activity == null || !activity.isFinishing) {
                                    val contentBinding12 = fragment.binding
                                    val customViewContainer = contentBinding12.fullscreenContainer
                                    val fullscreenTransitionCallback = ViewEventHandler(fragment, 2)
                                    val fullscreenChromeClient = FullscreenChromeClient(
                                        customViewContainer,
                                        fullscreenTransitionCallback
                                    )

                                    val contentBinding13 = fragment.binding
                                    contentBinding13.webView.setWebChromeClient(fullscreenChromeClient)

                                    val contentBinding14 = fragment.binding
                                    contentBinding14.webView.setWebViewClient(PlayerWebViewClient(fragment, url))

                                    var targetUrl = url
                                    // A saved URL takes precedence over the state's URL and is
                                    // cleared at once, so it is used for one load only and the
                                    // next Webview state loads its own URL.
                                    targetUrl = fragment.savedUrl ?: targetUrl
                                    fragment.savedUrl = null

                                    val contentBinding15 = fragment.binding
                                    val includeSources = fragment.preferenceManager.value.includeSources()
                                    val encodedConsent = fragment.consentManager.value.encodedCachedConsent
                                    // The loaded URL combines the chosen URL with the cached
                                    // consent string and the includeSources preference, while the
                                    // log line records the URL as it was before building.
                                    val finalUrl = WebViewUrls.build(targetUrl, encodedConsent, includeSources)

                                    contentBinding15.webView.loadUrl(finalUrl)
                                    Log.d("FeedFragment", "Fallback to webview on url: $targetUrl")
                                }
                            }
                        } catch (e: Throwable) {
                            // Setting up the web view failed: stop the refresh indicator and reset the web view
                            fragment.binding.refreshLayout.isRefreshing = false
                            fragment.clearWebView()
                        }
                        // This runs after the try, so it happens even when setup failed or the
                        // fragment had no web view.
                        fragment.articleLink = uiState.page?.metadata
                    }
                    is Success -> {
                        val i = uiState.page
                        val articleLink = uiState.articleLink
                        
                        val lifecycleState = fragment.lifecycle.currentState
                        // View updates run only when the lifecycle has reached at least CREATED
                        // and a web view exists. Otherwise, the page is not recorded and only the
                        // save step below can run.
                        if (lifecycleState.compareTo(Lifecycle.State.CREATED) >= 0 && fragment.webView != null) {
                            val metadata = uiState.metadata
                            // A missing or blank page title becomes an empty string, so a title of
                            // only spaces gives "".
                            val titleText = metadata?.pageTitle?.let { if (it.isBlank()) null else it } ?: ""
                            fragment.hideToolbarTitle(titleText)
                            fragment.setAppBarScrollable(true)
                            
                            fragment.articleLink = articleLink
                            val contentBinding16 = fragment.binding
                            contentBinding16.refreshLayout.visibility = 8
                            fragment.currentPage = uiState.page
                            // The banner coroutine is tied to lifecycleScope, so it is cancelled
                            // when the fragment's lifecycle is destroyed.
                            fragment.lifecycleScope.launch(block = AnimateBannerCoroutine(fragment, articleLink, null) as suspend CoroutineScope.() -> Unit)
                        }
                        
                        // This runs regardless of the lifecycle check above and reads the page's
                        // own metadata rather than uiState.metadata.
                        val metadata2 = i.metadata
                        if (metadata2 != null) {
                            val link = metadata2.saveArticleModel
                            if (link != null) {
                                // Launched separately so that updating the saved article does not
                                // delay this emission.
                                fragment.lifecycleScope.launch {
                                    fragment.updateArticleCoroutine(link)
                                }
                            }
                        }
                    }
                    // These states need no further view setup
                    is ErrorState, is EmptyState, is LoadingState, is ReadyState -> {}
                }
                // Runs after every state, including those that needed no setup.
                fragment.updateShareButton()
            }
            9 -> {
                // The Number is narrowed to Int, so 3.0 becomes index 3.
                val tabIndex = (value as Number).toInt()
                val tabLayout = target as LazyListState
                
                // scrollToItem suspends until the jump is done, and -100 is passed as the item's
                // pixel scroll offset.
                tabLayout.scrollToItem(tabIndex, -100)
            }
            10 -> {
                val event = value as Event
                val controller = target as PlaybackController
                
                // Every event is logged before handling, including those that are ignored below.
                Log.d("VideoPreviewCache", "Event: $event for svtId=${controller.svtId}")
                when (event) {
                    is Event.IsPlaying -> {
                        controller.isPlaying.value = true
                        // isLive is re-derived only while it is not already true, so once it is
                        // true it stays true. A missing player or missing media gives false.
                        if (controller.isLive != true) {
                            val playerState = controller.player?.playerState?.value
                            controller.isLive = playerState?.currentMedia?.isMediaLive == true
                        }
                    }
                    is Event.PlaybackEnded -> {
                        // A null isLive counts as not live, so playback restarts from zero.
                        val isLive = controller.isLive ?: false
                        if (isLive) {
                            val progressState = controller.player?.progressState?.value
                            val progressSeconds = progressState?.progressSeconds() ?: 0L
                            // For live playback, the seek goes back 9 seconds from the current
                            // progress, floored at zero, and is converted to milliseconds. For
                            // example, 30 s gives 21000 ms and 5 s gives 0.
                            val resumeAt = Math.max(0L, progressSeconds - 9L)
                            controller.player?.seekTo(resumeAt * 1000L)
                        } else {
                            controller.player?.seekTo(0L)
                        }
                        // Resume runs in both cases, and with a null player all three player calls
                        // do nothing.
                        controller.player?.resume()
                    }
                    else -> {}
                }
            }
            11 -> {
                val imagePaths = value as List<String>
                val imageState = target as ImageState
                // The list replaces the current tiles in a single assignment.
                imageState.tiles.value = imagePaths
            }
            else -> {
                // Every other kind, including any value above 11 or below 0, is treated as a swipe
                // handler, and only SwipeState values trigger it.
                if (value is SwipeViewState.SwipeState) {
                    (target as SwipeHost).onSwiped()
                }
            }
        }
    }
}
