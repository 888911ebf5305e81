/*
 * Immutable UI state for the video controls: visibility, scrub and live-edge positions, zoom,
 * orientation and picture-in-picture parameters. Each method returns an altered copy, and
 * controllerToggleLock keeps the controller shown through tryHide and stops tryToggleController
 * from flipping it.
 */
package se.norsazo.player.ui.viewmodel

import android.graphics.Rect
import android.util.Rational

data class VideoControllerState(
    val controllerVisibility: Boolean = false,
    val liveEdgePositionPx: Float = 0f,
    val scrubPositionPx: Float = 0f,
    val scrubPositionMillis: Long = 0,
    val thumbnailVisibility: Boolean = false,
    val zoom: Boolean = false,
    val isLandscape: Boolean = false,
    val isInPictureInPictureMode: Boolean = false,
    val pipParameters: PictureInPictureParams = PictureInPictureParams(),
    private val controllerToggleLock: Boolean = false,
) {
    fun showController() = copy(controllerVisibility = true)
    fun hideController() = copy(controllerVisibility = false)
    /**
     * With the lock set, this shows the controller instead of hiding it.
     */
    fun tryHide() = copy(controllerVisibility = controllerToggleLock)

    // Clamps the aspect ratio to the range 0.41841..2.39, falling back to 16:9 on failure
    fun updateRational(rational: Rational) = copy(pipParameters = pipParameters.copy(run {
        try {
            // For 1:3 the value is 0.333, below the minimum, so it becomes 418410/1000000. For
            // 21:9 it is 2.333, so it passes unchanged.
            val value = (rational.numerator.toDouble() / rational.denominator)
            val minValue = 0.41841
            val maxValue = 2.39
            if (value !in minValue..maxValue) {
                when {
                    value < minValue -> Rational(418_410, 1_000_000)
                    else -> Rational(2_390_000, 1_000_000)
                }
            } else rational
        } catch (e: Exception) {
            Rational(16, 9)
        }
    }))
    fun updateRectHint(hint: Rect) = copy(pipParameters = pipParameters.copy(sourceRect = hint))

    /**
     * While locked, visibility keeps its current value; otherwise it is inverted.
     */
    fun tryToggleController() =
        copy(controllerVisibility = controllerVisibility.takeIf { controllerToggleLock } ?: !controllerVisibility)
}
