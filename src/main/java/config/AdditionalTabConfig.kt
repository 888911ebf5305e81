/*
 * Serializable description of one extra tab: type, title and url are required, and each icon field
 * defaults to null when omitted.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
internal data class AdditionalTabConfig(
    val type: AdditionalTabConfigType,
    val title: String,
    val url: String,
    val svtIcon: String? = null,
    val selectedSvtIcon: String? = null,
    val iconUrl: String? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
)
