/*
 * Two optional regex patterns kept as raw strings; both default to null, so an empty object
 * decodes.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
internal data class ResolversConfig(
    val videoPlaylistIdRegex: String? = null,
    val videoRegex: String? = null
)
