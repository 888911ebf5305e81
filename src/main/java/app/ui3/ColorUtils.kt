/*
 * Blends packed ARGB colors in linear light and builds class identifiers from strings. blendColors
 * unpacks each 8-bit channel to 0–1 and runs red, green and blue through srgbToLinear. It then
 * interpolates them with lerp, maps them back with linearToSrgb and repacks them, while alpha is
 * interpolated directly. classIdFromString and topLevelClassId produce ClassIdentifier values from
 * slash-separated or dotted names, and the companion's only state is the mutable vectorImage slot.
 */
package app.ui3

import evaluation.Evaluator
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import sinks.Sink
import sinks.SinkAttachment
import kotlin.math.pow

abstract class ColorUtils : Evaluator {
    companion object {
        @JvmField
        var vectorImage: VectorImage? = null

        /**
         * Converts an sRGB component (0–1) to linear light.
         */
        fun srgbToLinear(c: Float): Float {
            // Below 0.04045 the curve is a straight line and above it the 2.4 power segment
            // applies. Example: 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
            return if (c <= 0.04045f) {
                c / 12.92f
            } else {
                ((c + 0.055f) / 1.055f).pow(2.4f)
            }
        }

        /**
         * Converts a linear-light component (0–1) back to sRGB.
         */
        fun linearToSrgb(c: Float): Float {
            // This inverts srgbToLinear. 0.0031308 is 0.04045 / 12.92, so the two pieces meet at
            // the same point. Example: 0.214 maps back to about 0.5.
            return if (c <= 0.0031308f) {
                c * 12.92f
            } else {
                (c.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
            }
        }

        /** Interpolates linearly from [start] to [end]. */
        private fun lerp(start: Float, end: Float, fraction: Float): Float {
            return (end - start) * fraction + start
        }

        /**
         * A ratio at or below 0 yields src and at or above 1 yields dst, so out-of-range ratios
         * are clamped by the early returns. Example: opaque black 0xFF000000 and white 0xFFFFFFFF
         * at 0.5 give linear 0.5 per channel, which becomes 0.5^(1/2.4) × 1.055 − 0.055 ≈ 0.735,
         * or 188 (0xBC). The result is 0xFFBCBCBC rather than the 0x80 grey of a plain sRGB
         * average.
         */
        fun blendColors(src: Int, ratio: Float, dst: Int): Int {
            // Equal colors return before any float work, so they come back bit-identical.
            if (src == dst || ratio <= 0f) return src
            if (ratio >= 1f) return dst

            // Decompose into normalized sRGB components.
            val srcA = (src shr 24 and 0xFF) / 255f
            val srcR = (src shr 16 and 0xFF) / 255f
            val srcG = (src shr 8 and 0xFF) / 255f
            val srcB = (src and 0xFF) / 255f

            val dstA = (dst shr 24 and 0xFF) / 255f
            val dstR = (dst shr 16 and 0xFF) / 255f
            val dstG = (dst shr 8 and 0xFF) / 255f
            val dstB = (dst and 0xFF) / 255f

            // Linearize RGB; alpha stays linear.
            val srcRl = srgbToLinear(srcR)
            val srcGl = srgbToLinear(srcG)
            val srcBl = srgbToLinear(srcB)
            val dstRl = srgbToLinear(dstR)
            val dstGl = srgbToLinear(dstG)
            val dstBl = srgbToLinear(dstB)

            // Lerp in linear space.
            val rl = lerp(srcRl, dstRl, ratio)
            val gl = lerp(srcGl, dstGl, ratio)
            val bl = lerp(srcBl, dstBl, ratio)
            val a = lerp(srcA, dstA, ratio)

            // Convert back to sRGB for storage/output.
            val outR = linearToSrgb(rl) * 255f
            val outG = linearToSrgb(gl) * 255f
            val outB = linearToSrgb(bl) * 255f

            // Alpha 255 shifted left by 24 sets the sign bit, so opaque results are negative Ints
            // whose bits are still the intended ARGB.
            return (
                    (Math.round(a * 255f) shl 24) or
                            (Math.round(outR) shl 16) or
                            (Math.round(outG) shl 8) or
                            Math.round(outB)
                    )
        }

        fun attachSink(sink: Sink, name: String) {
            SinkAttachment(sink, sink.primary, sink.secondary)
        }

        @JvmName("classIdFromString")
        fun String.classIdFromString(isLocal: Boolean): ClassIdentifier {
            // The first backtick marks where the class part starts, so a '/' inside or after it is
            // not a package separator. Example: "a/b/`x/y`.Z" splits at index 3 into package a.b
            // and class "x/y.Z". "kotlin/collections/Map.Entry" has no backtick, so the last '/'
            // is used, giving kotlin.collections and Map.Entry.
            val classStartIndex = indexOf('`')
            val packageEndIndex = lastIndexOf("/", classStartIndex.let { if (it == -1) length else it })
            val packageName: String
            val relativeClassName: String
            // With no '/' before the class part there are no package segments, and only the
            // backticks are removed.
            if (packageEndIndex == -1) {
                packageName = ""
                relativeClassName = replace("`", "")
            } else {
                packageName = substring(0, packageEndIndex).replace('/', '.')
                relativeClassName = substring(packageEndIndex + 1).replace("`", "")
            }
            return ClassIdentifier(QualifiedName(packageName), QualifiedName(relativeClassName), isLocal)
        }

        /**
         * Splits a dotted name at its last segment: a.b.C gives package a.b and class C, with no
         * local flag passed.
         */
        fun topLevelClassId(topLevelFqName: QualifiedName): ClassIdentifier {
            return ClassIdentifier(topLevelFqName.parent(), topLevelFqName.shortName())
        }
    }
}
