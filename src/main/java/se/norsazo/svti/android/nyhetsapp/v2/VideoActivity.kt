/*
 * Hosts a full-screen video player. onCreate makes the system bars transparent and keeps the
 * screen on. It then gives the shared PlayerManager the saved playback speed and starts helper
 * coroutines and an observer for settings, player attachment, event state and exit reporting,
 * before rendering the Compose screen. A new intent replaces the playing media only when its video
 * id differs. Stopping the activity pauses playback, and leaving picture-in-picture while only
 * created finishes it.
 */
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
import compat.SystemBarsController
import compat.WindowUtils
import androidx.activity.compose.setContent
import app.support.IntentUtils
import app.ui3.ContentUtils
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import app.content2.PlainVideoScreen
import lookup.DiLookup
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

class VideoActivity : FragmentActivity(), DIAware {

    override val di: DI by lazy(DiLookup(this, 5))

    val colorService: IColorService by instance()
    val preferenceManager: IPreferenceManager by instance()
    private val analytics: IAnalytics by instance()
    val nielsenTracker: AppSdk by instance()

    val videoControllerViewModel: VideoControllerViewModel by viewModels()

    val secondaryViewModel: PlaybackPreferencesViewModel by viewModels(
        factoryProducer = { VideoPlayerProvider(this, 0)() as ViewModelProvider.Factory }
    )

    /**
     * Built lazily on first access, which happens in onCreate when the saved playback speed is
     * applied.
     */
    val playerManager: PlayerManager by lazy { VideoPlayerProvider(this, 1)() as PlayerManager }

    /**
     * Holds the player-attaching coroutine so onDestroy can cancel it explicitly.
     */
    private var job: Job? = null

    override fun onCreate(bundle: Bundle?) {
        WindowUtils.setSystemBarsLight(window, false)

        // Bar colours are set only up to API 34, because from API 35 these setters no longer
        // change the bars.
        if (Build.VERSION.SDK_INT <= 34) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }

        super.onCreate(bundle)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val windowHolder = WindowCompat.getInsetsController(window, window.decorView)
        SystemBarsController.configure(windowHolder)
        // The insets listener receives the same controller that SystemBarsController configured.
        window.decorView.setOnApplyWindowInsetsListener(InsetsListener(windowHolder))

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Reads the current speed value synchronously, so the player starts at the saved speed
        // before the settings collector on the next line emits anything.
        playerManager.setPlayerSettings(playbackSpeed = secondaryViewModel.playbackSpeed.value.value)

        lifecycleScope.launch { SettingsCollector(this@VideoActivity).collectSettings() }

        // The controller config receives 2 seconds, converted to 2000 milliseconds.
        videoControllerViewModel.setControllerConfiguration(
            VideoControllerConfig(TimeUnit.SECONDS.toMillis(2))
        )

        // Runs on the main dispatcher, and its Job is kept so it can be cancelled in onDestroy.
        job = lifecycleScope.launch(Dispatchers.Main, block = AttachPlayerCoroutine(this))

        lifecycleScope.launch(block = CollectEventStateCoroutine(this))
        lifecycle.addObserver(ExitReportObserver(this))

        setContent { PlainVideoScreen(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null job means onCreate never launched the coroutine, so there is nothing to cancel.
        job?.cancel(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val videoId = intent.getStringExtra("VIDEO_ID") ?: ""
        val playerState = playerManager.playerState.value

        // When the intent carries the video already loaded, nothing is restarted and playback
        // continues.
        if (playerState.currentMedia?.svtId != videoId) {
            playerManager.stop()
            // The new media is a one-item list, and playback starts at index 0, that single track.
            playerManager.play(
                0,
                listOf(
                    MediaTrack.OnDemand(
                        svtId = videoId,
                        imageUri = intent.getStringExtra("VIDEO_IMAGE")?.let {
                            // The image URI is resized to 200 at a 1:1 ratio, and a missing image
                            // extra yields an empty URI.
                            ContentUtils.resizePlaceholders(it, 200, "1:1")
                        } ?: ""
                    )
                ),
                customEventValues = IntentUtils.extras(intent)
            )
        }
    }

    override fun onPictureInPictureModeChanged(isInPip: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPip, newConfig)
        // CREATED here means the activity is already stopped, as happens when the
        // picture-in-picture window is dismissed rather than expanded, so the activity is
        // finished.
        if (!isInPip && lifecycle.currentState == Lifecycle.State.CREATED) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing on stop also covers leaving the app or closing the picture-in-picture window.
        playerManager.pause()
    }

    companion object {
        @JvmField
        val companion = ContentLauncher()
    }
}
