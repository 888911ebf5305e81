/*
 * Names the player controls that can hold focus, MainHandler included.
 */
package se.norsazo.player.ui.utils

enum class PlayerFocus {
    PlayButton,
    SkipIntroButton,
    SettingsBox,
    Highlights,
    SkipOutroButtons,
    MainHandler,
}
