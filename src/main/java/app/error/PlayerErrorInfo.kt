package app.error

/**
 * What the player's error screen (PlayerUiUtils.showErrorContent) shows: an optional icon, the
 * title and message, and the texts of its two optional buttons.
 */
class PlayerErrorInfo(
    val iconRes: Int?,
    val title: String,
    val message: String,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
)
