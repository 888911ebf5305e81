/*
 * Shows a swipeable video feed in a ComposeView and keeps its playback in step with the fragment
 * being hidden, shown, paused and resumed. Services come from Kodein, and both view models come
 * from viewModels. When the fragment hides or pauses, wasPlayingBeforePause records whether the
 * feed was playing; when it is shown or resumed, playback restarts only if that flag is set. A
 * ResumePlaybackListener is attached to the process lifecycle in onCreate and removed in
 * onDestroy. It, the ready listener and hideAppBarAndInsets all go through loadPlaylistOnce, which
 * calls retryLoad at most once for each time the app becomes ready.
 */
package app.player.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ResumePlaybackListener
import app.logging.PageLogger
import app.player.ui.DismissCallback
import app.player.ui.Toggleable
import app.news.ui.SwipeFeedViewModel
import com.nielsen.app.sdk.AppSdk
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import app.tracking.AnalyticsTracker
import se.norsazo.svti.android.nyhetsapp.statistics.IAnalytics
import se.norsazo.svti.android.nyhetsapp.statistics.IConsentManager
import se.norsazo.svti.android.nyhetsapp.util.IPreferenceManager
import se.norsazo.svti.android.nyhetsapp.util.IRemoteConfigurationManager
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import app.feeds.VideoRepository
import app.content2.ContentLocals
import app.news.ui.SwipePlayerScreen
import app.util.ShareUtils
import swipe.SwipeHost
import app.player.ui.HomeFragment

class PlayerFragment : Fragment(), DIAware, Toggleable, DismissCallback, SwipeHost {

    override val di: DI by closestDI()

    val analytics: IAnalytics by instance()
    val preferenceManager: IPreferenceManager by instance()
    private val consentManager: IConsentManager by instance()
    val nielsenTracker: AppSdk by instance()
    val videoPlaylistRepository: VideoRepository by instance()
    private val remoteConfigManager: IRemoteConfigurationManager by instance()

    /**
     * Both view models are scoped to this fragment through viewModels, so they outlive
     * configuration changes and the same instances reach feedViewModel and the Compose screen.
     */
    val viewModel: SwipeFeedViewModel by viewModels { ViewModelFactory(this, 1) }
    private val playbackPreferencesViewModel: PlaybackPreferencesViewModel by viewModels { ViewModelFactory(this, 0) }

    // The feed's sources, as PlaylistFragmentAccessor's cases 2 to 5 read them from the arguments
    // (that accessor is left out: its other cases name classes that the first commit doesn't hold).
    val contentState = lazy { arguments?.getString("playlist_id") }
    /**
     * These hold Lazy wrappers, not strings: the argument is read on the first .value access and
     * is null when arguments or the key is absent.
     */
    val playerState = lazy { arguments?.getString("svtId") }
    val playlistState = lazy { arguments?.getString("slug") }
    val pageState = lazy { arguments?.getString("videoFeedSlug") }

    /**
     * Evaluated on every read, so loadPlaylistOnce acts once a playlist has arrived.
     */
    private val isPlaylistLoaded: Boolean
        get() = feedViewModel().playlistInfo != null

    /**
     * A hidden fragment ignores process resume, so a feed in a background tab does not reload.
     */
    private val lifecycleObserver = ResumePlaybackListener {
        if (isHidden) return@ResumePlaybackListener
        loadPlaylistOnce()
    }

    /**
     * Set by onHiddenChanged(true) and onPause, read by onResume and onHiddenChanged(false); it is
     * not cleared after resuming.
     */
    private var wasPlayingBeforePause: Boolean = false
    /**
     * When true, the next onPause records the playing state but leaves playback running; onPause
     * then clears it, so it covers a single pause only.
     */
    private var skipPauseOnStop: Boolean = false

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            wasPlayingBeforePause = feedViewModel().isPlaying()
            feedViewModel().onPause()
        } else {
            hideAppBarAndInsets()

            trackCurrentPage()

            if (wasPlayingBeforePause) {
                feedViewModel().resumePlay()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // After onHiddenChanged(true) has already paused the feed, isPlaying is false here, so
        // recording it would overwrite the saved true and stop playback from coming back on show.
        if (isHidden) return

        wasPlayingBeforePause = feedViewModel().isPlaying()

        if (!skipPauseOnStop) {
            feedViewModel().onPause()
        }

        skipPauseOnStop = false
    }

    override fun onResume() {
        super.onResume()

        // A hidden fragment stays paused when the activity resumes; onHiddenChanged(false) resumes
        // it instead.
        if (isHidden) return

        hideAppBarAndInsets()

        if (wasPlayingBeforePause) {
            feedViewModel().resumePlay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObserver.setOnReadyListener { loadPlaylistOnce() }
        // Observes the whole process lifecycle, not this fragment's; removed again in
        // onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver.observer)
    }

    /**
     * Each step is null-safe, so when there is no MainActivity, navigation fragment or
     * HomeFragment child, the whole block is skipped and only loadPlaylistOnce runs.
     */
    private fun hideAppBarAndInsets() {
        if (isHidden) return

        (activity as? MainActivity)?.navigationFragment()?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()?.apply {
            //hide toolbar but keep in hierarchy
            binding.appBar.visibility = View.GONE

            val layoutParams = binding.frame.layoutParams as CoordinatorLayout.LayoutParams
            // Layout is requested only when a behavior is actually removed, so repeated resumes do
            // not trigger extra layout passes.
            if (layoutParams.behavior != null) {
                layoutParams.behavior = null
                binding.frame.requestLayout()
            }

            (activity as? MainActivity)?.let { activity ->
                if (!activity.insetFlag) {
                    activity.insetFlag = true
                    activity.findViewById<View>(android.R.id.content).requestApplyInsets()
                }
            }
            overImage = true
            applyNavColors()
        }

        loadPlaylistOnce()
    }

    /**
     * The isAppReady flag is cleared before retryLoad, so several callers reacting to one ready
     * signal cause a single retry. For example, if onResume and the ready callback both run, the
     * first retries and the second sees false. Nothing happens until playlistInfo is non-null.
     */
    private fun loadPlaylistOnce() {
        if (!isPlaylistLoaded) return

        if (lifecycleObserver.isAppReady) {
            lifecycleObserver.isAppReady = false
            feedViewModel().retryLoad(requireContext().applicationContext)
        }
    }

    private fun feedViewModel(): SwipeFeedViewModel = viewModel

    /**
     * Below STARTED, or with no playlistInfo yet, nothing is logged or sent to analytics.
     */
    private fun trackCurrentPage() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            feedViewModel().playlistInfo?.let { statistics ->
                val pageInfo = statistics.leading
                PageLogger.getInstance().log("page: ${pageInfo?.viewId}")

                analytics.handleStatisticsBundles(statistics)
            }
        }
    }

    // MultiCollector's swipe branch (PlayerStateCollector): a loaded feed tracks its page.
    override fun onSwiped() = trackCurrentPage()

    override fun onDismiss() {
        feedViewModel().retryLoad(requireContext().applicationContext)
    }

    /**
     * The return exits isEnabled itself. currentPage 3 gives true and page 0 gives false.
     */
    override fun isEnabled(): Boolean =
        run {
            val currentPage = feedViewModel().viewState.value.currentPage
            return currentPage > 0
        }

    /**
     * The player pool switches to index 0 at once, while the pager scroll is animated on the main
     * dispatcher. Nothing happens when pagerState is null. viewLifecycleOwner throws if there is
     * no view.
     */
    override fun toggle() {
        feedViewModel().pagerState?.let { controller ->
            feedViewModel().playerPool.goToPlayer(0)

            viewLifecycleOwner.lifecycleScope.launch(AndroidUiDispatcher.Main) {
                controller.animateScrollToPage(0)
            }
        }
    }

    override fun onDestroy() {
        // The observer is on the process lifecycle, which outlives the fragment, so it and the
        // ready listener are detached here to drop their references to this fragment.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver.observer)
        lifecycleObserver.setOnReadyListener(null)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Launched in the view lifecycle scope, the collector is cancelled when the view is
            // destroyed and starts again with each new view.
            viewLifecycleOwner.lifecycleScope.launch(block = PlayerStateCollector(this@PlayerFragment))

            // Each view creation starts a playlist load, including after the view is recreated.
            feedViewModel().loadPlaylist(requireContext().applicationContext)

            setContent {
                // The first commit's swipe screen, with the arguments that SettingsScreenContent's kind 0
                // gives it (that class stays out, see README): the share of a video, the fragment's
                // enablesPullToRefresh/isEmbedded/forceTextureView arguments (PlaylistFragmentAccessor
                // 6 to 8) and its retry (accessor 11), in the app's theme and the content's locals.
                ContentLocals(this@PlayerFragment) {
                    // Each boolean argument falls back to false when arguments are null or the key
                    // is missing.
                    SwipePlayerScreen(
                        feedViewModel(),
                        { item -> ShareUtils.share(requireContext(), item.shareUrl, item.track.title) },
                        preferenceManager,
                        playbackPreferencesViewModel,
                        arguments?.getBoolean("enablesPullToRefresh", false) ?: false,
                        { feedViewModel().retryLoad(requireContext().applicationContext) },
                        arguments?.getBoolean("isEmbedded", false) ?: false,
                        arguments?.getBoolean("forceTextureView", false) ?: false,
                    )
                }
            }
        }
    }
}
