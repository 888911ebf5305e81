/*
 * Keeps one FocusRequester for each PlayerFocus value and a StateFlow of which control counts as
 * focused, starting at MainHandler. The UI attaches the requesters from focusRequester,
 * requestFocus moves Compose focus, and setCurrentFocus records the state. Neither call triggers
 * the other, so a caller that wants both must make both calls.
 */
package se.norsazo.player.ui.utils

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PlayerFocusManager {
    private val _focusState: MutableStateFlow<PlayerFocus> =
        MutableStateFlow(PlayerFocus.MainHandler)
    val focusState: StateFlow<PlayerFocus> = _focusState

    private var mainRequester = FocusRequester()
    private var playButton = FocusRequester()
    private var skipIntroButton = FocusRequester()
    private var settingBox = FocusRequester()
    private var highlights = FocusRequester()
    private var skipOutroButtons = FocusRequester()

    /**
     * Returns the same requester instance for a value on every call, so it can be attached once
     * and requested later.
     */
    fun focusRequester(focusRequester: PlayerFocus): FocusRequester {
        return when (focusRequester) {
            PlayerFocus.PlayButton -> playButton
            PlayerFocus.SkipIntroButton -> skipIntroButton
            PlayerFocus.MainHandler -> mainRequester
            PlayerFocus.SettingsBox -> settingBox
            PlayerFocus.Highlights -> highlights
            PlayerFocus.SkipOutroButtons -> skipOutroButtons
        }
    }

    fun isFocused(focus: PlayerFocus): Boolean {
        return focusState.value == focus
    }

    fun requestFocus(focusRequester: PlayerFocus) {
        with(focusRequester) {
            when (this) {
                PlayerFocus.PlayButton -> playButton.tryRequestFocus()
                PlayerFocus.SkipIntroButton -> skipIntroButton.tryRequestFocus()
                PlayerFocus.MainHandler -> mainRequester.tryRequestFocus()
                PlayerFocus.SettingsBox -> settingBox.tryRequestFocus()
                PlayerFocus.Highlights -> highlights.tryRequestFocus()
                PlayerFocus.SkipOutroButtons -> skipOutroButtons.tryRequestFocus()
            }
        }
    }

    fun setCurrentFocus(focus: PlayerFocus) {
        // The previous value is ignored, and setting the current value again emits nothing because
        // StateFlow skips equal values.
        _focusState.update { focusState ->
            focus
        }
    }
}

fun FocusRequester.tryRequestFocus() {
    // requestFocus throws when the requester is not attached to a focusable node; this prints the
    // stack trace and returns instead.
    try {
        requestFocus()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
