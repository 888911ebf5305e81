/*
 * Holds the player's playback preferences as state flows that screens observe: quality, speed,
 * audio and text track keys, and an enabled flag. Each setter writes the new value to its flow
 * first, so observers see the change at once. It then launches a coroutine in viewModelScope that
 * stores the value through the preference manager or a save helper. When the view model is
 * created, init launches PreferenceUpdateCoroutine with this instance. Most mutable flows are
 * internal, so code elsewhere in the module can write them directly.
 */
package app.player.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import app.settings.PlaybackSpeed
import app.settings.PreferenceManager
import app.settings.VideoQuality
import app.support.preferenceKey

class PlaybackPreferencesViewModel(val preferenceManager: PreferenceManager) : ViewModel() {
    /**
     * Starts at MEDIUM and only changes when onClickQuality is called.
     */
    private val mutableQuality: MutableStateFlow<VideoQuality> = MutableStateFlow(VideoQuality.MEDIUM)
    val quality: StateFlow<VideoQuality> = mutableQuality.asStateFlow()
    internal val mutablePlaybackSpeed: MutableStateFlow<PlaybackSpeed> = MutableStateFlow(PlaybackSpeed.SPEED_1)
    val playbackSpeed: StateFlow<PlaybackSpeed> = mutablePlaybackSpeed.asStateFlow()
    /**
     * The audio and text flows hold string keys made by preferenceKey(), not the preference
     * objects, so compare against keys when reading them.
     */
    internal val mutableAudioPreference: MutableStateFlow<String> = MutableStateFlow("sv_1")
    val audioPreference: StateFlow<String> = mutableAudioPreference.asStateFlow()
    internal val mutableTextPreference: MutableStateFlow<String> = MutableStateFlow("sv_1")
    val textPreference: StateFlow<String> = mutableTextPreference.asStateFlow()

    internal val mutableEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = mutableEnabled.asStateFlow()

    init {
        // Runs once for each view model instance and is cancelled with viewModelScope when the
        // view model is cleared.
        viewModelScope.launch(block = PreferenceUpdateCoroutine(this))
    }

    fun setAudioPreference(audio: AudioPreference) {
        mutableAudioPreference.value = audio.preferenceKey()

        // The cast turns the save object into the launch block type, and the trailing null is
        // passed through to its constructor.
        viewModelScope.launch(block = SaveAudioPreference(this, audio, null) as suspend CoroutineScope.() -> Unit)
    }

    fun setTextPreference(subtitle: TextPreference) {
        mutableTextPreference.value = subtitle.preferenceKey()

        viewModelScope.launch(block = SaveSubtitlePreference(this, subtitle, null) as suspend CoroutineScope.() -> Unit)
    }

    public fun setPlaybackSpeed(speed: Float) {
        // The flow holds the PlaybackSpeed matched from the float, but the raw float is what gets
        // saved.
        val n = PlaybackSpeed.fromValue(speed)
        mutablePlaybackSpeed.value = n

        viewModelScope.launch(block = SaveVideoPlayerSpeed(this, speed, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The settings sheet's autoplay switch: the flow changes at once, then the choice is stored. */
    fun autoPlay(enabled: Boolean) {
        mutableEnabled.value = enabled

        viewModelScope.launch(block = PreferenceSaveCoroutine(this, enabled))
    }

    /** The subtitle size picker's choice: the flow changes at once, then the size is stored. */
    fun onClickQuality(quality: VideoQuality) {
        mutableQuality.value = quality

        // The enum's ordinal is saved, so reordering the VideoQuality constants changes which
        // quality a stored number maps back to.
        viewModelScope.launch(block = SaveSubtitleTextSize(this, quality.ordinal, null) as suspend CoroutineScope.() -> Unit)
    }
}
