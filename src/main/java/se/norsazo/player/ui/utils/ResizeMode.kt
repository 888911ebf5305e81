/*
 * Describes video resize modes as scale factors plus an animation duration, and maps each
 * predefined mode to a ContentScale and to a layout modifier.
 */
package se.norsazo.player.ui.utils

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale

data class ResizeMode(
    val scaleX: Float,
    val scaleY: Float,
    val durationMs: Int = 700,
) {
    companion object {
        /**
         * Fit, FixedWidth and FixedHeight hold equal values, so the code below tells them apart by
         * identity.
         */
        val Fit = ResizeMode(1f, 1f)
        val FixedWidth = ResizeMode(1f, 1f)
        val FixedHeight = ResizeMode(1f, 1f)
        val Fill = ResizeMode(1f, 2f)
        val Zoom = ResizeMode(1.2f, 1.2f, durationMs = 300)
        val Minimize = ResizeMode(0.7f, 0.7f)
    }
}

/**
 * The identity checks come first because FixedWidth == Fit holds. A newly built ResizeMode(1f, 1f)
 * matches Fit, and Minimize or any other value falls back to Fit.
 */
val ResizeMode.contentScale: ContentScale
    get() {
        return when {
            this === ResizeMode.FixedWidth -> ContentScale.FillWidth
            this === ResizeMode.FixedHeight -> ContentScale.FillHeight
            this == ResizeMode.Fit -> ContentScale.Fit
            this == ResizeMode.Fill -> ContentScale.FillBounds
            this == ResizeMode.Zoom -> ContentScale.Crop
            else -> ContentScale.Fit
        }
    }

fun Modifier.resize(aspectRatio: Float, resizeMode: ResizeMode): Modifier {
    return when {
        // FixedHeight fills the height and lets the width overflow at the aspect ratio, clipped to
        // the bounds; FixedWidth does the same with the axes swapped. Minimize only wraps the
        // content, and unknown modes fill the space.
        resizeMode === ResizeMode.FixedHeight -> fixedHeight(aspectRatio)
        resizeMode === ResizeMode.FixedWidth -> fixedWidth(aspectRatio)
        resizeMode == ResizeMode.Fit -> aspectRatio(aspectRatio)
        resizeMode == ResizeMode.Fill -> fillMaxSize()
        resizeMode == ResizeMode.Minimize -> wrapContentSize()
        resizeMode == ResizeMode.Zoom -> zoom(aspectRatio)
        else -> fillMaxSize()
    }
}

private fun Modifier.fixedHeight(aspectRatio: Float): Modifier {
    return clipToBounds().fillMaxHeight().wrapContentWidth(unbounded = true).aspectRatio(aspectRatio)
}

private fun Modifier.fixedWidth(aspectRatio: Float): Modifier {
    return clipToBounds().fillMaxWidth().wrapContentHeight(unbounded = true).aspectRatio(aspectRatio)
}

/**
 * Clips to the bounds and keeps the aspect ratio; this modifier only sizes and clips.
 */
private fun Modifier.zoom(aspectRatio: Float): Modifier {
    return clipToBounds().aspectRatio(aspectRatio)
}
