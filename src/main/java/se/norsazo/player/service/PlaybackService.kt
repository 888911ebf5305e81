/*
 * Forwards each service lifecycle callback to a lifecycle dispatcher before the media session
 * service base handles it, so that lifecycle observers see the events in order. Subclasses supply
 * the dispatcher, which must be usable from onCreate onward.
 */
package se.norsazo.player.service

import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ServiceLifecycleDispatcher

import androidx.media3.session.MediaSessionService as BaseMediaService

abstract class PlaybackService : BaseMediaService() {
    abstract val dispatcher: ServiceLifecycleDispatcher

    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        dispatcher.onServicePreSuperOnStart()
        super.onStartCommand(intent, flags, startId)

        // The result of the base call is ignored, so START_STICKY is always returned and the
        // system may recreate the service after killing it.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        dispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onDestroy() {
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
