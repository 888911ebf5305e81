/*
 * Says whether the accessibility and settings dialogs are shown; neither flag has a default.
 */
package se.norsazo.player.ui.viewmodel

data class PlayerDialogVisibility(
    val isAccessibilityDialogVisible: Boolean,
    val isSettingsDialogVisible: Boolean
)
