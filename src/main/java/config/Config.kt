/*
 * Root serializable settings; missing resolvers become a default ResolversConfig, while absent
 * additional or promoted tabs stay null.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
internal data class Config(
    val resolvers: ResolversConfig = ResolversConfig(),
    val additionalTabs: List<AdditionalTabConfig>? = null,
    val promotedTab: PromotedTabConfig? = null
)
