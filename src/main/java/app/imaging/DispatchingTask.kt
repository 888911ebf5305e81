/*
 * Runs one of fifteen unrelated jobs on `target`, chosen by `kind` (0 to 13, with every other
 * value going to the last branch), and returns that job's result or Unit. `target` is cast to the
 * type each branch expects, so a mismatched kind and target fails at the cast. The jobs include
 * refreshing a view model, counting pages or videos, building a SQLite open helper, finishing an
 * activity, saving state into a Bundle, and sending invalidated elements to their callbacks under
 * a lock. The largest branch decodes a bitmap in three passes over one source: bounds, then EXIF,
 * then pixels. It also picks the sample size and density scaling and applies the EXIF flip and
 * rotation.
 */
package app.imaging

import viewmodels.Pager
import viewmodels.VideoPlaylist
import app.state.ArticleSaveViewModel
import kotlinx.coroutines.CoroutineScope
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import se.norsazo.svti.android.nyhetsapp.v2.gallery.FullscreenPhotoActivity

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.graphics.drawable.BitmapDrawable
import java.io.File
import kotlin.math.roundToInt

/**
 * `kind` is fixed at construction and is never checked against `target`, so every call runs the
 * same branch and needs the same target type.
 */
class DispatchingTask(
    val kind: Int,
    val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        // Branches that only cause a side effect return Unit, so every call still yields a value
        // of type Any?.
        return when (kind) {
            0 -> {
                (target as ArticleSaveViewModel).requestRefresh()
                Unit
            }
            1 -> (target as Pager).pages.size
            2 -> (target as VideoPlaylist).videos.size
            3 -> (target as k0.f0_2).f()
            4 -> {
                val descriptor = target as sc.h_2
                uc.e0_2.g(descriptor, descriptor.k)
            }
            5 -> (target as MainActivity).provideValue()
            6 -> {
                val span = target as t1.b_2
                val sizeState = span.t
                // Packed (NaN, NaN) marks a size that has not been measured yet.
                if ((sizeState.value as E0.d_2).a != 9205357640488583168L &&
                    !E0.d_2.f((sizeState.value as E0.d_2).a)
                ) {
                    span.r.b((sizeState.value as E0.d_2).a)
                } else {
                    // The branch returns null when the size is unmeasured or when `E0.d_2.f`
                    // reports true for it; only otherwise is `span.r.b` called.
                    null
                }
            }
            7 -> {
                val openHelper = target as t4.g_2
                val helper: SQLiteOpenHelper
                // A non-null name with `u` set is resolved to an absolute path under the app's
                // no-backup directory; otherwise the name is passed unchanged, and it may be null.
                if (openHelper.s != null && openHelper.u) {
                    val noBackupFilesDir = openHelper.r.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, openHelper.s).absolutePath
                    helper = t4.f_2(openHelper.r, absolutePath, i5.a_2(22), openHelper.t, openHelper.v)
                } else {
                    helper = t4.f_2(openHelper.r, openHelper.s, i5.a_2(22), openHelper.t, openHelper.v)
                }
                // Write-ahead logging is set on the new helper before it is returned, so callers
                // get it already configured.
                helper.setWriteAheadLoggingEnabled(openHelper.x)
                helper
            }
            8 -> {
                // Each of the three passes can record a failure in the wrapper's `t` field, and it
                // is checked and rethrown after each pass. The first two passes read `source.h()`
                // and the last reads the source itself.
                val options = BitmapFactory.Options()
                val decoder = target as t5.d_2
                val exceptionCatchingSource = c5.b_2(decoder.a.i0(), 1)
                val source = Tc.b_2.c(exceptionCatchingSource)
                // First pass only reads the image bounds and mime type.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(S9.n_2(2, source.h()), null, options)
                val boundsError = exceptionCatchingSource.t as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                // The same options object is reused for the pixel pass, so bounds-only mode has to
                // be switched off here.
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // When `d.a` is 0, EXIF is read only for JPEG, WebP, HEIC and HEIF; any other
                // value reads it for every format.
                val readExif = when (decoder.d.a) {
                    0 -> outMimeType != null && (outMimeType == "image/jpeg" ||
                            outMimeType == "image/webp" || outMimeType == "image/heic" ||
                            outMimeType == "image/heif")
                    else -> true
                }
                val exifData = if (readExif) {
                    val exif = s2.g_2(c5.l(S9.n_2(2, source.h()), 1))
                    val orientation = exif.c()
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones, so they set the flip
                    // flag.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    t5.k(flipped, exif.l())
                } else {
                    t5.k.c
                }
                val exifError = exceptionCatchingSource.t as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val colorSpaceKey = E5.i_2.c
                val decodeOptions = decoder.b
                // A colour space is set only when the options hold one; otherwise the decoder's
                // default stays in place.
                if ((q5.m_2.e(decodeOptions, colorSpaceKey) as ColorSpace?) != null) {
                    options.inPreferredColorSpace = q5.m_2.e(decodeOptions, colorSpaceKey) as ColorSpace
                }
                options.inPremultiplied = q5.m_2.e(decodeOptions, E5.i_2.d) as Boolean
                var config = q5.m_2.e(decodeOptions, E5.i_2.b) as Bitmap.Config?
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                // The transform step below draws the decoded bitmap onto a software Canvas, which
                // can't use a HARDWARE bitmap. So when a flip or rotation is needed, a missing or
                // HARDWARE config becomes ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // With the `g` flag set, an ARGB_8888 JPEG is decoded as RGB_565 instead; JPEG has
                // no alpha, so only colour depth is lost.
                if ((q5.m_2.e(decodeOptions, E5.i_2.g) as Boolean) && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // `outConfig` comes from the bounds pass. An RGBA_F16 source keeps F16 unless
                // HARDWARE was requested.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Without usable bounds (zero or negative), the image is decoded at full size with
                // no sampling or scaling.
                if (outWidth > 0 && outHeight > 0) {
                    // For a 90 or 270 degree rotation the stored sides are swapped, so the target
                    // is matched against the image as it will be shown.
                    val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (isRotated) outHeight else outWidth
                    val srcHeight = if (isRotated) outWidth else outHeight
                    val maxSize = q5.m_2.e(decodeOptions, E5.h_2.b) as F5.h_2
                    val scale = decodeOptions.c
                    // Width and height of the target size, packed into one long.
                    val dstSize = ae.f0_2.e(srcWidth, srcHeight, decodeOptions.b, scale, maxSize)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Each ratio becomes the largest power of two not above it. For example,
                    // 4000x3000 into 1000x1000 gives 4 and 3, hence 4 and 2; ordinal 0 takes 2 and
                    // ordinal 1 takes 4. A target larger than the source gives 0, which is raised
                    // to 1 below.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw A5.h_2(0, 0)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    // This is the scale left after sampling. With sample 2, 4000x3000 becomes
                    // 2000x1500, giving 0.5 and about 0.667; ordinal 0 takes 0.667 and ordinal 1
                    // takes 0.5.
                    val sampled = sampleSize.toDouble()
                    val widthScale = dstWidth / (srcWidth / sampled)
                    val heightScale = dstHeight / (srcHeight / sampled)
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw A5.h_2(0, 0)
                    }
                    // In INEXACT mode the sampled image is never enlarged.
                    if (decodeOptions.d == F5.d_2.INEXACT && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val unscaled = multiplier == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so the
                            // multiplier is written as a ratio with Int.MAX_VALUE on one side to
                            // keep rounding error small. For example, 0.5 gives inTargetDensity of
                            // about Int.MAX_VALUE / 2.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // `use` closes the source once the pixel pass ends, whether it succeeds or throws.
                var bitmap = source.use { BitmapFactory.decodeStream(S9.n_2(2, it), null, options) }
                val decodeError = exceptionCatchingSource.t as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = decodeOptions.a
                // The bitmap's density is set to the display's, the same resources the
                // BitmapDrawable below is built with.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // Apply the EXIF flip and rotation to the decoded pixels.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // The flip and the rotation both pivot on the centre. The full bounds are then
                    // mapped through the matrix, and any offset of their top-left corner is
                    // translated back to (0, 0).
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // Quarter turns swap the output's width and height; any other angle keeps the
                    // original size.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, t5.m_2.a)
                    // The decoded bitmap is recycled once drawn, so only the transformed copy is
                    // kept.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = q5.m_2.c(BitmapDrawable(context.resources, bitmap))
                // The flag is true when the image was down-sampled or density-scaled, that is, not
                // decoded at full resolution.
                t5.h_2(image, options.inSampleSize > 1 || options.inScaled)
            }
            9 -> {
                (target as FullscreenPhotoActivity).finish()
                Unit
            }
            10 -> v.d_2.o((target as CoroutineScope).coroutineContext)
            11 -> {
                val state = target as v.k0_2
                val animation = state.w
                // With no animation the value is reset to 0; otherwise the animation's current
                // value is stored as a Long.
                state.x = if (animation != null) (animation.l_2.value as Number).toLong() else 0L
                Unit
            }
            12 -> {
                val holder = target as v0.b_2
                val saver = holder.r
                // A null `u` throws IllegalArgumentException before the saver is called.
                val value = holder.u ?: throw IllegalArgumentException("Value should be initialized")
                saver.a(holder, value)
            }
            13 -> {
                var bundle: Bundle? = null
                // An empty Bundle is filled by the controller and returned only if something was
                // written. So the result is null both when there is no controller and when nothing
                // was saved.
                val controller = (target as v0.i_2).t
                if (controller != null) {
                    val saved = app.ui3.O_2.c(*arrayOf<Pair<String, Any?>>())
                    controller.c(saved)
                    if (!saved.isEmpty) {
                        bundle = saved
                    }
                }
                bundle
            }
            else -> {
                val observer = target as w0.q_2
                // The flag `c` is set and cleared under the lock `g`, so a pass does not run while
                // one is already in progress, and the finally block clears it even if a callback
                // throws. The loop repeats while `observer.c()` returns true.
                do {
                    synchronized(observer.g) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.r
                                val size = scopeMaps.t
                                for (i in 0 until size) {
                                    val scopeMap = content[i] as w0.p_2
                                    val invalidated = scopeMap.g
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // `lastIndex` is metadata.size - 2, so the final long is never
                                    // read as a group. Within a group, a byte below 128 marks an
                                    // occupied slot, whose element is passed to `scopeMap.a`.
                                    val lastIndex = metadata.size - 2
                                    // Walk the set's metadata groups and notify every occupied slot.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // The mask equals the all-high-bits constant only when
                                            // each of the group's eight bytes is empty or deleted,
                                            // so such groups are skipped.
                                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // `(group - lastIndex).inv() ushr 31` is 0 while
                                                // group < lastIndex and 1 when they are equal. So
                                                // slotCount is 8 for earlier groups and 7 for the
                                                // last, and a count other than 8 ends the scan.
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        scopeMap.a.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // `b()` is called on each scope map's set after its occupied
                                    // slots have been passed on, even when none were occupied.
                                    invalidated.b()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.c())
                Unit
            }
        }
    }
}
