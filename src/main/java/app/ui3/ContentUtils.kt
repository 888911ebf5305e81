/*
 * Steps through a nested migration map between two version numbers and decides whether a version
 * range must be migrated. It also fills size placeholders in image URLs and closes streams while
 * ignoring I/O errors. collectEntries walks from the start version toward the target, taking the
 * farthest reachable entry at each step, and gives null when no chain exists. Subclasses supply a
 * readiness flag and a view lookup by index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.view.View
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import androidx.room.DatabaseConfiguration as RangeCriteria
import androidx.room.RoomDatabase.MigrationContainer as MigrationRegistry
import java.io.Closeable as StreamSource
import java.util.TreeMap
import java.io.IOException

abstract class ContentUtils {

    companion object {

        @JvmField
        var vectorImage: VectorImage? = null

        /**
         * Outer keys are the version a step starts from, and each inner map goes from end version
         * to entry. Going up, inner keys are read in descending order, so the first key in
         * (prevId, toResId] is the largest jump. Going down, keys are read in their own order and
         * the first in [toResId, prevId) is taken. Example: going up from 1 to 4 with 1→{2,3} and
         * 3→{4} picks 3, then 4, giving two entries.
         */
        fun collectEntries(
            buffer: MigrationRegistry,
            fromResId: Int,
            toResId: Int
        ): List<Any>? {
            // Equal ends need no steps and give an empty list, which differs from the null
            // returned when no path exists.
            if (fromResId == toResId) return emptyList()
            val goingForward = toResId > fromResId
            val result = mutableListOf<Any>()
            var prevId = fromResId
            while (if (goingForward) prevId < toResId else prevId > toResId) {
                // Going upward requires every inner map to be a TreeMap because of the cast. A
                // version with no inner map, or with no key in range, ends the walk with null.
                val sorted = if (goingForward) buffer.getMigrations()[prevId]?.let {
                    Pair(it, (it as TreeMap<Int, *>).descendingKeySet())
                } else buffer.getMigrations()[prevId]?.let {
                    Pair(it, it.keys)
                }
                if (sorted == null) return null

                val (map, keys) = sorted
                var found = false
                for (candidate in keys) {
                    if (if (goingForward) (prevId + 1 <= candidate && candidate <= toResId) else (toResId <= candidate && candidate < prevId)) {
                        result.add(map[candidate]!!)
                        prevId = candidate
                        found = true

                        break
                    }
                }
                if (!found) return null
            }
            return result
        }

        /**
         * Checks range criteria.
         */
        fun shouldSkipRange(
            criteria: RangeCriteria,
            previousResId: Int,
            currentResId: Int
        ): Boolean {
            // A downgrade with destructive downgrade allowed always returns false, whatever
            // requireMigration says. Otherwise the result is true only when migration is required
            // and previousResId is not in migrationNotRequiredFrom; a null set excludes nothing.
            if (previousResId > currentResId && criteria.allowDestructiveMigrationOnDowngrade) {
                return false
            }
            if (criteria.requireMigration) {
                val excludedIds = criteria.migrationNotRequiredFrom
                if (excludedIds == null || !excludedIds.contains(previousResId)) {
                    return true
                }
            }
            return false
        }

        /**
         * Replace placeholders
         *
         * This method process the input url and replace placeholders
         * with the requested width and the aspect ratio.
         *
         * @param url           The url to process.
         * @param px            The requested width.
         * @param aspectRatio   The image aspect ratio.
         *
         * @return The processed url.
         */
        fun resizePlaceholders(url: String, px: Int, aspectRatio: String): String {

            // Calculate height
            val requestHeight: Float = px / ImageCard.parseAspectRatio(aspectRatio)

            // Max dimensions
            val maxSize = 1920

            // Each scale is the factor that fits that side into 1920. Example: px 3840 with a
            // parsed ratio of 2 gives height 1920 and scales 0.5 and 1.0, so {{width}} becomes
            // 1920. px 800 with ratio 1 gives scale 2.4, which is capped to 1, so it stays 800.
            val widthScaleTemp = maxSize / px.toFloat()
            val heightScaleTemp = maxSize / requestHeight

            // The smaller scale is taken and then capped at 1, so the requested width is reduced
            // but never enlarged.
            val finalScale = if (widthScaleTemp > heightScaleTemp) {
                heightScaleTemp
            } else {
                widthScaleTemp
            }.let { if (1.0f > it) it else 1.0f }

            // Update url
            var finalUrl = url
                .replace("{{ratio}}", aspectRatio)
                .replace("{{width}}", Math.round(px * finalScale).let{
                    // The scaled width is floored at 10. {{width}} is replaced before {width}
                    // because the shorter token sits inside the longer one. The reverse order
                    // would leave braces around the unscaled px, which is what {width} receives.
                    if (it < 10) return@let 10
                    else return@let it
                }.toString())
                .replace("{image_versions.name}", aspectRatio)
                .replace("{width}", px.toString())

            return finalUrl
        }

        /**
         * A null argument does nothing, and only IOException is swallowed, so other exceptions
         * from close still propagate.
         */
        fun closeQuietly(closeable: StreamSource?) {
            try {
                closeable?.close()
            } catch (_: IOException) {
                // intentionally swallowed
            }
        }
    }

    abstract val isReady: Boolean
    abstract fun viewAt(index: Int): View?
}
