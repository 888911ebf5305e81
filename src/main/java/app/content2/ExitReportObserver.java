/*
 * Lifecycle observer that asks the video activity's player manager to report an exit when the
 * observed owner is destroyed. The manager is fetched at that moment, not at construction.
 */
package app.content2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity;

public final class ExitReportObserver implements DefaultLifecycleObserver {
    public final VideoActivity activity;
    public ExitReportObserver(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }
    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.activity.getPlayerManager().reportExit();
    }
}
