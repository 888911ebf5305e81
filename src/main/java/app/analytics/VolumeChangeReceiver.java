/*
 * Watches system volume-change broadcasts for the music stream and reports mute and unmute
 * transitions to an AppLogger. The constructor registers the receiver and seeds muted from the
 * current music-stream volume. onReceive then compares each new volume with muted and calls
 * onMuteStateChanged only when the state flips.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class VolumeChangeReceiver extends BroadcastReceiver {
    public final AppLogger callback;
    public final Context context;
    /**
     * True while the music stream volume is zero; kept here so repeated broadcasts at the same
     * level send no callback.
     */
    public boolean muted = false;

    /**
     * Tracks the sdk device mute/unmute state
     * @param context The Context to register the receiver
     */
    public VolumeChangeReceiver(Context context, AppLogger aCallback) {
        this.callback = aCallback;
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registration happens in the constructor, so the receiver gets broadcasts as soon as it
        // is created.
        context.registerReceiver(this, filter);
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // Stream 3 is AudioManager.STREAM_MUSIC, the same stream onReceive filters on.
        if (audioManager != null && audioManager.getStreamVolume(3) == 0) {
            this.muted = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && this.callback != null) {
            String action = intent.getAction();
            // Broadcasts for other streams, or without this extra (read as -1), are ignored.
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            if (action != null && action.equals("android.media.VOLUME_CHANGED_ACTION") && streamType == 3) {
                int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                this.callback.log('D', "SDK volume/mute state changed received (Intent = %s, Volume = %d) ", new Object[]{action, Integer.valueOf(streamValue)});

                if (streamValue == -1) {
                    this.callback.log('E', "Unable to determine SDK volume/mute state (Volume = %d) ", new Object[]{Integer.valueOf(streamValue)});
                    return;
                }

                // Example: muted with a new volume of 5 sends 0 (unmuted); unmuted with a volume
                // of 0 sends 1 (muted); any other case sends nothing.
                if (streamValue > 0 && this.muted) {
                    this.muted = false;
                    this.callback.onMuteStateChanged(0L);
                    return;
                }
                if (streamValue == 0 && !this.muted) {
                    this.muted = true;
                    this.callback.onMuteStateChanged(1L);
                    return;
                }
                return;
            }
            return;
        }
    }
}
