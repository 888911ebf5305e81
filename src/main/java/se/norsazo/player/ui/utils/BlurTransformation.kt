package se.norsazo.player.ui.utils

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Written from its caller, `ThumbnailBlurredBackground`: the thumbnail's blur below API 31, where
 * `Modifier.blur` does nothing. The bitmap is scaled down to an eighth and back up with filtering,
 * which smears its detail as a blur does.
 */
class BlurTransformation : Transformation() {

    override val cacheKey: String = "BlurTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val small = Bitmap.createScaledBitmap(input, maxOf(1, input.width / 8), maxOf(1, input.height / 8), true)
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}
