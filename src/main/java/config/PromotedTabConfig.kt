/*
 * Serializable promoted tab with no defaults, so input that lacks any field, index included, fails
 * to decode.
 */
package config

import kotlinx.serialization.Serializable

@PublishedApi
@Serializable
internal data class PromotedTabConfig(
    val title: String,
    val url: String,
    val iconUrl: String,
    val iconWidth: Int,
    val iconHeight: Int,
    val index: Int
)
