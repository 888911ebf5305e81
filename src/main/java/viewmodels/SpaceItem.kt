package viewmodels

import kotlinx.serialization.Serializable

/**
 * An absent height or width decodes as null, not as zero.
 */
@Serializable(with = SpaceItemSerializer::class)
data class SpaceItem(
    val height: Int? = null,
    val width: Int? = null,
    val modifiers: Modifiers? = null
) : Modifiable {
    override fun getModifier(): Modifiers? = modifiers

    // Used by SpaceItemSerializer; each bit of seen marks a property that was read.
    constructor(seen: Int, height: Int?, width: Int?, modifiers: Modifiers?) : this(
        if ((seen and 1) == 0) null else height,
        if ((seen and 2) == 0) null else width,
        if ((seen and 4) == 0) null else modifiers,
    )
}
