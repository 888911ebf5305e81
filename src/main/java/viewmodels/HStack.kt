package viewmodels

import app.items.Items
import kotlinx.serialization.Serializable

/**
 * Only items is required. The other fields fall back to their defaults when absent.
 */
@Serializable
data class HStack(
    val items: Items,
    val alignment: StackAlignment? = null,
    val shadow: Shadow? = null,
    val clickable: Clickable? = null,
    val spacing: Int = 0,
    override val modifiers: Modifiers? = null,
): Item
