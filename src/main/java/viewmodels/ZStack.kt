package viewmodels

import app.collection.Items
import kotlinx.serialization.Serializable

/**
 * Only items is required; shadow, clickable and modifiers default to null.
 */
@Serializable
data class ZStack(
    val items: Items,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    override val modifiers: Modifiers? = null
) : Modifiable
