package se.norsazo.svti.android.nyhetsapp.v2

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.nielsen.app.sdk.AppSdk
import compat.IntentUtils
import compat.SystemBarsController
import compat.WindowUtils
import app.ui3.ContentUtils
import dc.O_2
import app.history.ActionHandler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import se.norsazo.player.PlayerManager
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.ui.viewmodel.VideoControllerConfig
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel
import se.norsazo.svti.android.nyhetsapp.statistics.IAnalytics
import se.norsazo.svti.android.nyhetsapp.util.IPreferenceManager
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import app.player.settings.PlaybackPreferencesViewModel
import unnamed.InsetsListener
import app.content2.AttachPlayerCoroutine
import app.content2.CollectEventStateCoroutine
import app.content2.ContentLauncher
import app.content2.ExitReportObserver
import app.content2.SettingsCollector
import app.content2.VideoPlayerProvider
import app.content2.VideoScreenContent
import app.wrapper.TaggedHolder

class VideoActivity : FragmentActivity(), DIAware {

    override val di: DI by lazy(ActionHandler(this, 5))

    private val colorService: IColorService by instance()
    private val preferenceManager: IPreferenceManager by instance()
    private val analytics: IAnalytics by instance()
    private val nielsenTracker: AppSdk by instance()

    val videoControllerViewModel: VideoControllerViewModel by viewModels()

    val secondaryViewModel: PlaybackPreferencesViewModel by viewModels(
        factoryProducer = VideoPlayerProvider(this, 0)
    )

    val playerManager: PlayerManager by lazy(VideoPlayerProvider(this, 1))

    private var job: Job? = null

    override fun onCreate(bundle: Bundle?) {
        WindowUtils.setSystemBarsLight(window, false)

        // On API 35 and later edge-to-edge is enforced and these bar colour setters have no
        // effect, so they are only applied up to API 34.
        if (Build.VERSION.SDK_INT <= 34) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }

        super.onCreate(bundle)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val windowHolder = TaggedHolder(window, window.decorView)
        (windowHolder.value as SystemBarsController).configure()
        window.decorView.setOnApplyWindowInsetsListener(InsetsListener(windowHolder))

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Seeds the player with the stored setting before the settings collector starts.
        playerManager.setPlayerSettings(destination = secondaryViewModel.playbackSpeed.state.value.destination)

        lifecycleScope.launch(block = SettingsCollector(this, null))

        videoControllerViewModel.setControllerConfiguration(
            VideoControllerConfig(TimeUnit.SECONDS.toMillis(2))
        )

        job = lifecycleScope.launch(O_2.b, block = AttachPlayerCoroutine(this, null))

        lifecycleScope.launch(block = CollectEventStateCoroutine(this, null))
        lifecycle.addObserver(ExitReportObserver(this))

        e.c_2.a(this, s0.c_2(VideoScreenContent(this, 3), -155624386, true))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The attach job is kept so it can be cancelled explicitly here.
        job?.cancel(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val videoId = intent.getStringExtra("VIDEO_ID") ?: ""
        val playerState = playerManager.playerState.value

        // If the requested video is already the current media it keeps playing; otherwise the old
        // one is stopped before the new one starts.
        if (playerState.currentMedia?.svtId != videoId) {
            playerManager.stop()
            playerManager.play(
                0,
                listOf(
                    MediaTrack.OnDemand(
                        svtId = videoId,
                        artwork = intent.getStringExtra("VIDEO_IMAGE")?.let {
                            ContentUtils.resizePlaceholders(it, 200, "1:1")
                        } ?: ""
                    )
                ),
                contentId = IntentUtils.getContentId(intent)
            )
        }
    }

    override fun onPictureInPictureModeChanged(isInPip: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPip, newConfig)
        // Leaving picture-in-picture while the lifecycle is only CREATED means the PiP window was
        // dismissed rather than expanded back, so the activity is finished instead of lingering
        // stopped.
        if (!isInPip && lifecycle.currentState == Lifecycle.State.CREATED) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing in onStop rather than onPause lets playback continue in picture-in-picture,
        // where the activity is paused but still visible.
        playerManager.pause()
    }

    companion object {
        @JvmField
        val companion = ContentLauncher()
    }
}
