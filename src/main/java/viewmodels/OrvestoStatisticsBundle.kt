/*
 * Carries a single nullable tag, which OrvestoStatisticsBundleSerializer reads and writes.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable(with = OrvestoStatisticsBundleSerializer::class)
data class OrvestoStatisticsBundle(val tag: String?)
