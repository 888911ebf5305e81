/*
 * Starts the app and looks up the Nielsen AppSdk through its DI container. It then checks, from
 * the SDK's configuration, Robolectric's captured log and the SDK's own prefs file, that this
 * lookup built and initialised the SDK and opted the user out. A second lookup must return the
 * same instance, so the binding holds a single SDK.
 */
package se.norsazo.svti.android.nyhetsapp.dependecy

import com.nielsen.app.sdk.AppSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class NielsenBindingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the player's SDK lookup initialises the SDK once with the app's config and opts the user out`() {
        val app = AppStart.start()
        val sdk = app.direct.instance<AppSdk>()
        assertEquals("YOUR_NIELSEN_APP_ID", sdk.configuration!!.getString("appid"))
        // Exactly one "Initialized" entry under this tag shows that the initialisation ran only
        // once.
        assertEquals(listOf("Initialized"), ShadowLog.getLogsForTag("AppSdkInit").map { it.msg })
        val log = ShadowLog.getLogsForTag("NielsenAPPSDK").map { it.msg.trim() }
        assertTrue(log.containsAll(listOf("Nielsen AppSDK: constructor API - SUCCESS", "optOutURLString nielsenappsdk://1", "userOptOut API. SUCCESS")))
        // The SDK stores the opt-out in its own prefs file as the string "true", not as a boolean.
        assertEquals("true", app.getSharedPreferences("nielsen_app_sdk", 0).getString("nol_useroptout", null))
        // The opt-out goes to the API logger's queue, which its thread empties.
        AppStart.await { sdk.core.apiLogger.queueManager.queue.isEmpty() }
        // The second lookup comes after the logger's queue is empty, and assertSame fails if the
        // container built a new SDK.
        assertSame(sdk, app.direct.instance<AppSdk>())
    }
}
