/*
 * Holds optional statistics metadata for an asset; only assetId must be passed, and every other
 * field defaults to null.
 */
package se.norsazo.player.common.model.tracks

data class MMSStatistics(
    val assetId: String?,
    val length: Long? = null,
    val programTitle: String? = null,
    val episodeTitle: String? = null,
    val liveStartTimeUtc: Long? = null,
) {
    companion object {
        // 60 * 60 * 24
        const val SimulcastDuration: Long = 86400
    }
}
