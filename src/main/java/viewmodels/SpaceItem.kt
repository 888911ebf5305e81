package viewmodels

import kotlinx.serialization.Serializable

/**
 * An absent height or width decodes as null, not as zero.
 */
@Serializable
data class SpaceItem(
    val height: Int? = null,
    val width: Int? = null,
    override val modifiers: Modifiers? = null
) : Modifiable
