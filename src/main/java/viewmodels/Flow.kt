package viewmodels

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer

/**
 * Items is required. Every other field has a default (spacing 0, the rest null) and may be missing
 * from the input.
 */
@Serializable
data class Flow(
    @Serializable(with = ImmutableListSerializer::class)
    val items: ImmutableList<Item>,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val spacing: Int = 0,
    override val modifiers: Modifiers? = null,
) : Item
