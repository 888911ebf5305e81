package api.model

import kotlinx.serialization.Serializable

/**
 * A variant forced for one experiment, kept in the settings as a JSON set under
 * velrobexOverrides.
 */
@Serializable
data class VelrobexOverride(
    val experimentSlug: String,
    val variantSlug: String,
)
