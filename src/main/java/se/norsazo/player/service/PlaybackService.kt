package se.norsazo.player.service

import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ServiceLifecycleDispatcher

import media.BaseMediaService

abstract class PlaybackService : BaseMediaService() {
    abstract val dispatcher: ServiceLifecycleDispatcher

    override fun onCreate() {
        dispatcher.a(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        dispatcher.a(Lifecycle.Event.ON_START)
        super.onStartCommand(intent, flags, startId)

        // START_STICKY asks Android to recreate the service after its process is killed; the
        // restarted call may then receive a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        dispatcher.a(Lifecycle.Event.ON_START)
        return super.onBind(intent)
    }

    override fun onDestroy() {
        // ON_STOP is passed before ON_DESTROY, and both before super.onDestroy().
        dispatcher.a(Lifecycle.Event.ON_STOP)
        dispatcher.a(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
