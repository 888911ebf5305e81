package app.imaging

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bitmap transformation whose work runs on the IO dispatcher; returns the input when the work yields nothing.
 */
class ImageTransformation {
    /**
     * RADIUS is part of the key, so changing it changes the key.
     */
    val cacheKey = "${ImageTransformation::class.java.name}-$RADIUS"

    suspend fun transform(input: Bitmap): Bitmap {
        // Runs on the IO dispatcher. A null result falls back to the original bitmap.
        return withContext(Dispatchers.IO) {
            StackBlurTask(input)(this)
        } ?: input
    }

    /**
     * Instances hold no state, so any two are equal. This matches the constant hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageTransformation
    }

    override fun hashCode(): Int = RADIUS.hashCode()

    companion object {
        /** Part of [cacheKey] and of the hash code. */
        const val RADIUS = 50
    }
}
