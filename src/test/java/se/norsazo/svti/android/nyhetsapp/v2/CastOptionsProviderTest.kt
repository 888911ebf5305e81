package se.norsazo.svti.android.nyhetsapp.v2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Cast options, read as the Cast framework reads them: the provider that the manifest names
 * under CastContext's key. (CastContext itself then loads Google Play services' Cast module, which
 * this host doesn't have.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastOptionsProviderTest {
    @Test
    fun `the manifest's options provider gives the receiver and resumes a saved session`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val meta = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(meta.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!).getDeclaredConstructor().newInstance() as OptionsProvider
        val options = provider.getCastOptions(context)
        assertEquals("YOUR_CAST_RECEIVER_APP_ID", options.receiverApplicationId)
        assertTrue(options.resumeSavedSession && options.enableReconnectionService)
        assertFalse(options.stopReceiverApplicationWhenEndingSession)
    }
}
