/*
 * Carries three nullable strings for kotlinx serialization.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial keys come from SerialName, not the property names.
 */
@Serializable
data class MmsStatistics(@SerialName("mms_tid") val assetId: String?,
                         @SerialName("ns_st_pr") val programTitle: String?,
                         @SerialName("ns_st_ep") val episodeTitle: String?)
