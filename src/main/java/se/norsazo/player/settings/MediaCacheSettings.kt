/*
 * Sizes the media cache as a share of available storage, bounded by byte limits, and rejects
 * inconsistent values at construction.
 */
package se.norsazo.player.settings

data class MediaCacheSettings(
    val availableStorageRatio: Double,
    val minSizeBytes: Long,
    val maxSizeBytes: Long
) {
    init {
        // The range is open at 0 and closed at 1, so 0.0 and 1.5 throw IllegalArgumentException.
        require(availableStorageRatio > 0.0 && availableStorageRatio <= 1.0) { "availableStorageRatio must be in the range 0..1 ($availableStorageRatio)" }
        require(minSizeBytes > 0) { "minSizeBytes must be positive ($minSizeBytes)" }
        require(maxSizeBytes >= minSizeBytes) { "maxSizeBytes must be at least as big as minSizeBytes ($minSizeBytes)" }
    }
}
