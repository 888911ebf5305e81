/*
 * Supplies the Cast framework's configuration: a receiver application id, media options with
 * default notification settings, resumption of a saved session, a reconnection service, and a
 * receiver that keeps running after a session ends.
 */
package se.norsazo.svti.android.nyhetsapp.v2

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

open class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(
                NotificationOptions.Builder()
                    .build(),
            )
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID")
            .setCastMediaOptions(mediaOptions)
            .setResumeSavedSession(true)
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(false)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        // No session providers are registered beyond the framework's own Cast provider.
        return emptyList()
    }
}
