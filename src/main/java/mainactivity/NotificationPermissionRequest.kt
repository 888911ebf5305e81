/*
 * Runs one of two gating steps and reports the outcome through a completion callback. Variant 0
 * checks, on the activity's lifecycle scope, whether the consent dialog is due. It then either
 * opens the integrity screen through the launcher or completes with true. Any other variant checks
 * the notification permission and completes with true when it is granted. Otherwise it launches a
 * permission request when allowed, or completes with false.
 */
package mainactivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.tracking.CachedConsentSource
import kotlinx.coroutines.launch
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/**
 * The caller must pass a launcher whose input type is Intent for variant 0 and String for any
 * other variant, because the unchecked casts below do not verify it.
 */
internal class NotificationPermissionRequest(
    private val activity: MainActivity,
    private val launcher: ActivityResultLauncher<*>,
    private val variant: Int
) :
    ((Boolean) -> Unit) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: (Boolean) -> Unit) {
        when(variant) {
            0-> {
                // Opens the integrity screen when the consent is to be asked, otherwise reports completion.
                activity.lifecycleScope.launch {
                    // The cast throws ClassCastException if the activity's consent manager is not
                    // a CachedConsentSource.
                    val source = activity.consentManager as CachedConsentSource

                    if (source.consentRepository.getConsentState().shouldShowConsentDialog) {
                        // When the integrity screen is launched, completion is not called in this
                        // method.
                        val integrityIntent = Intent(activity, BackBtnWithTitleActivity::class.java)
                        integrityIntent.putExtra("fragment", "INITIAL_INTEGRITY")
                        (launcher as ActivityResultLauncher<Intent>).launch(integrityIntent)
                    } else {
                        completion(true)
                    }
                }
            }
            else-> {
                // For example, if the permission is not granted, no rationale is due and the SDK
                // is 33, the request is launched. On SDK 32, completion(false) runs at once.
                when (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.POST_NOTIFICATIONS)) {
                    PackageManager.PERMISSION_GRANTED -> {
                        completion(true)
                    }
                    else -> {
                        val value = launcher

                        // Nothing is launched and completion reports false when a rationale
                        // should be shown or the SDK is below TIRAMISU.
                        if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                            && ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ) {
                            (value as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            completion(false)
                        }
                    }
                }

            }
        }
    }
}
