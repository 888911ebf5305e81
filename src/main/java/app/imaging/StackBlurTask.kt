/*
 * Blurs a bitmap by shrinking it with createScaledBitmap, making a mutable copy and running a
 * two-pass stack blur over its packed ARGB pixels. The horizontal pass writes averaged red, green
 * and blue per pixel into `r`, `g` and `b`. The vertical pass reads those and writes the colour
 * bits back into the pixel array. Both passes share one ring buffer, `stack`, and the lookup table
 * `dv`. The result keeps the shrunken size, the intermediate scaled bitmap is recycled, and the
 * coroutine scope is never read.
 */
package app.imaging

import android.graphics.Bitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/**
 * Stack blur with a radius of 50 pixels, run on a half-size mutable copy of [source].
 */
class StackBlurTask(
    val source: Bitmap,
) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val scaleRate = .5f
        val w = source.width
        val h = source.height
        // roundToInt rounds halves up, so a 101x51 source becomes 51x26.
        val scaleInSamples = (scaleRate * w).roundToInt()
        val scaleOutSamples = (scaleRate * h).roundToInt()
        var scaled = Bitmap.createScaledBitmap(source, scaleInSamples, scaleOutSamples, false)
        val config = scaled.config ?: Bitmap.Config.ARGB_8888
        // Only a mutable copy accepts the setPixels call at the end.
        val bitmap1 = scaled.copy(config, true)
        val width = bitmap1.width
        val height = bitmap1.height
        val array = IntArray(width * height)
        bitmap1.getPixels(array, 0, width, 0, 0, width, height)
        val wm = width - 1
        val hm = height - 1
        // `div` is the window length for radius 50: fifty pixels each side plus the centre, 101.
        val div = 1 + 50 + 50
        val prod = width * height
        val r = IntArray(prod)
        val g = IntArray(prod)
        val b = IntArray(prod)
        // `vmin` caches the clamped index of the pixel entering the window, per column in the
        // first row and per row in the first column; it is sized for the longer side so both
        // passes fit.
        val vmin = IntArray(if (width < height) height else width)
        // Window weights run 1 to 51 to 1, totalling 51 * 51 = 2601. So `dv` turns any weighted
        // channel sum, at most 255 * 2601, into its average by lookup instead of division.
        val divsum = ((div + 1) shr 1) * ((div + 1) shr 1)
        val dvSize = 256 * divsum
        val dv = IntArray(dvSize)
        for (i in 0 until dvSize) {
            dv[i] = i / divsum
        }
        val stack = Array(div) { IntArray(3) }
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        var stackpointer: Int
        var yw: Int
        var yi = 0
        yw = 0

        // Horizontal pass: blur each row into the r, g and b channel arrays.
        for (y in 0 until height) {
            rsum = 0
            gsum = 0
            bsum = 0
            rinsum = 0
            ginsum = 0
            binsum = 0
            routsum = 0
            goutsum = 0
            boutsum = 0
            // Indices before 0 or past `wm` are clamped, so border pixels repeat and the window is
            // always full.
            for (i in -50..50) {
                val p = array[Math.min(wm, Math.max(i, 0)) + yi]
                val sir = stack[i + 50]
                sir[0] = (p and 0x00ff0000) shr 16
                sir[1] = (p and 0x0000ff00) shr 8
                sir[2] = p and 0x000000ff
                // The weight falls from 51 at the centre to 1 at the ends. The left half and the
                // centre feed the out sums, and the right half feeds the in sums.
                val rbs = 1 + 50 - Math.abs(i)
                rsum = rsum + sir[0] * rbs
                gsum = gsum + sir[1] * rbs
                bsum = bsum + sir[2] * rbs
                if (i > 0) {
                    rinsum = rinsum + sir[0]
                    ginsum = ginsum + sir[1]
                    binsum = binsum + sir[2]
                } else {
                    routsum = routsum + sir[0]
                    goutsum = goutsum + sir[1]
                    boutsum = boutsum + sir[2]
                }
            }
            stackpointer = 50
            for (x in 0 until width) {
                // Each step stores the current average, then slides the window one pixel. The out
                // sum is subtracted, the leaving entry is replaced by the entering pixel, and the
                // new centre moves from the in sums to the out sums.
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]
                rsum = rsum - routsum
                gsum = gsum - goutsum
                bsum = bsum - boutsum
                // `(stackpointer + 51) % div` equals stackpointer - 50 modulo 101, which is the
                // entry leaving the window.
                val sir = stack[(stackpointer + 51) % div]
                routsum = routsum - sir[0]
                goutsum = goutsum - sir[1]
                boutsum = boutsum - sir[2]
                if (y == 0) {
                    vmin[x] = Math.min(x + 51, wm)
                }
                val p = array[yw + vmin[x]]
                sir[0] = (p and 0x00ff0000) shr 16
                sir[1] = (p and 0x0000ff00) shr 8
                sir[2] = p and 0x000000ff
                rinsum = rinsum + sir[0]
                ginsum = ginsum + sir[1]
                binsum = binsum + sir[2]
                rsum = rsum + rinsum
                gsum = gsum + ginsum
                bsum = bsum + binsum
                stackpointer = stackpointer + 1
                stackpointer = stackpointer % div
                val sir_1 = stack[stackpointer % div]
                routsum = routsum + sir_1[0]
                goutsum = goutsum + sir_1[1]
                boutsum = boutsum + sir_1[2]
                rinsum = rinsum - sir_1[0]
                ginsum = ginsum - sir_1[1]
                binsum = binsum - sir_1[2]
                yi = yi + 1
            }
            yw = yw + width
        }
        // Vertical pass: blur each column back into the pixels, keeping their alpha.
        for (x in 0 until width) {
            rsum = 0
            gsum = 0
            bsum = 0
            rinsum = 0
            ginsum = 0
            binsum = 0
            routsum = 0
            goutsum = 0
            boutsum = 0
            // `yp` starts 50 rows above the column, and negative offsets clamp to row 0. It also
            // stops advancing after `hm` steps, so short images repeat their bottom row.
            var yp = -50 * width
            for (i in -50..50) {
                yi = (if (yp > 0) yp else 0) + x
                val sir = stack[i + 50]
                sir[0] = r[yi]
                sir[1] = g[yi]
                sir[2] = b[yi]
                val rbs = 1 + 50 - Math.abs(i)
                rsum = rsum + r[yi] * rbs
                gsum = gsum + g[yi] * rbs
                bsum = bsum + b[yi] * rbs
                if (i > 0) {
                    rinsum = rinsum + sir[0]
                    ginsum = ginsum + sir[1]
                    binsum = binsum + sir[2]
                } else {
                    routsum = routsum + sir[0]
                    goutsum = goutsum + sir[1]
                    boutsum = boutsum + sir[2]
                }
                if (i < hm) {
                    yp = yp + width
                }
            }
            yi = x
            stackpointer = 50
            for (y in 0 until height) {
                // Only the colour bits are replaced, and the pixel's top byte, its alpha, is kept.
                array[yi] = (array[yi] and 0xffffff.inv()) or
                        (dv[rsum] shl 16) or
                        (dv[gsum] shl 8) or
                        dv[bsum]
                rsum = rsum - routsum
                gsum = gsum - goutsum
                bsum = bsum - boutsum
                val sir = stack[(stackpointer + 51) % div]
                routsum = routsum - sir[0]
                goutsum = goutsum - sir[1]
                boutsum = boutsum - sir[2]
                if (x == 0) {
                    // Here `vmin` holds a row offset (row times width) rather than a column index,
                    // overwriting values from the horizontal pass.
                    vmin[y] = Math.min(y + 51, hm) * width
                }
                val p = vmin[y] + x
                sir[0] = r[p]
                sir[1] = g[p]
                sir[2] = b[p]
                rinsum = rinsum + sir[0]
                ginsum = ginsum + sir[1]
                binsum = binsum + sir[2]
                rsum = rsum + rinsum
                gsum = gsum + ginsum
                bsum = bsum + binsum
                stackpointer = stackpointer + 1
                stackpointer = stackpointer % div
                val sir_1 = stack[stackpointer]
                routsum = routsum + sir_1[0]
                goutsum = goutsum + sir_1[1]
                boutsum = boutsum + sir_1[2]
                rinsum = rinsum - sir_1[0]
                ginsum = ginsum - sir_1[1]
                binsum = binsum - sir_1[2]
                yi = yi + width
            }
        }
        bitmap1.setPixels(array, 0, width, 0, 0, width, height)
        // Only the intermediate scaled bitmap is recycled; the returned bitmap is its mutable
        // copy.
        scaled.recycle()
        return bitmap1
    }
}
