package api.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A variant forced for one experiment, kept in the settings as a JSON set under
 * velrobexOverrides; the menu's experiment row makes one per variant, [active] when its
 * experiment is running.
 */
@Serializable
data class VelrobexOverride(
    val experimentSlug: String,
    val variantSlug: String,
    val active: Boolean = true,
    val experimentProperties: JsonObject? = null,
    val variantProperties: JsonObject? = null,
)
