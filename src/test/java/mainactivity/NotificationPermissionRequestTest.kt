/*
 * Starts MainActivity with consent already stored, so its startup reaches the
 * notification-permission step. It checks that the startup requests POST_NOTIFICATIONS when the
 * permission is missing. It checks that the application's isRequestingPermission flag is cleared
 * once the result arrives. It also checks that nothing is asked when the permission was granted
 * beforehand.
 */
package mainactivity

import android.Manifest
import android.content.pm.PackageManager
import app.tracking.CachedConsentSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationPermissionRequestTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /** The app's start with the consent already given, so the consent step goes straight on. */
    private fun startConsented(): SvtApplication {
        val app = AppStart.start()
        val consent = app.direct.instance<CachedConsentSource>().consentRepository
        // runBlocking waits until the settings are stored before the activity starts, so the
        // consent step reads the consented state.
        runBlocking { consent.storeUserSettings(consent.getConsentState().data.withAllConsented(true)) }
        return app
    }

    @Test
    fun `the startup asks for the notification permission and goes on when it is answered`() {
        val app = startConsented()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The request is made after setup returns, so the test polls until one is recorded.
        AppStart.await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        app.isRequestingPermission = true
        // The grant and the flag set beforehand mirror the state during a live request; the result
        // callback must then clear the flag.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The permission step's result reached its completion.
        assertFalse(app.isRequestingPermission)
    }

    @Test
    fun `a permission already granted is not asked again`() {
        val app = startConsented()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the activity's settingsLauncher has its callback, the point by which the
        // test expects any permission request to have been made.
        AppStart.await { activity.settingsLauncher?.callback != null }
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
