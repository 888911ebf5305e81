package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player.settings.PlaybackPreferencesViewModel
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The video screen's view model factory: the playback preferences from the activity's preference
 * manager, as ViewModelFactory's last branch makes them (ViewModelFactory waits on the saved and
 * search screens' view models).
 */
class VideoActivityLambda(private val kind: Int, private val activity: VideoActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PlaybackPreferencesViewModel(activity.preferenceManager) as T
}
