/*
 * Picture-in-picture settings: a 16:9 aspect ratio by default, with an optional source rectangle.
 */
package se.norsazo.player.ui.viewmodel

import android.graphics.Rect
import android.util.Rational

data class PictureInPictureParams(
    val aspectRatio: Rational = Rational(16, 9),
    val sourceRect: Rect? = null
)
