package app.colormap

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.PreferenceManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import service.IAppUpdateService

/**
 * The in-app update offer of the main screen [activity], on Play's update flow: when the screen
 * is created, an update that is available and stale is offered (UpdateResultHandler case 0); when
 * its download has finished, while the screen is shown or by the time it comes back, the home
 * screen that [updateListener] gives offers the install (UpdateResultHandler case 1).
 */
class UpdatePromptController(
    @JvmField val activity: Activity,
    @JvmField val preferenceManager: PreferenceManager,
) : IAppUpdateService, DefaultLifecycleObserver {
    override var updateListener: (() -> Any?)? = null

    /** Play's update manager (ManagerFactory case 0), or the one handed in for the Play Store. */
    val binding: AppUpdateManager by lazy { playStandIn ?: ManagerFactory(this, 0).invoke() as AppUpdateManager }

    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) offerInstall()
    }

    init {
        (activity as LifecycleOwner).lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        binding.registerListener(installListener)
        binding.appUpdateInfo.addOnSuccessListener { UpdateResultHandler(this, 0).invoke(it) }
    }

    override fun onResume(owner: LifecycleOwner) = offerInstall()

    override fun onDestroy(owner: LifecycleOwner) = binding.unregisterListener(installListener)

    private fun offerInstall() {
        binding.appUpdateInfo.addOnSuccessListener { UpdateResultHandler(this, 1).invoke(it) }
    }

    companion object {
        /**
         * The update manager that stands in for the Play Store, which can't be had off a device:
         * the start command and the tests hand in the library's FakeAppUpdateManager; null in the
         * product, which makes Play's own.
         */
        @JvmStatic
        var playStandIn: AppUpdateManager? = null
    }
}
