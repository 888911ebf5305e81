package viewmodels

import app.collection.Items
import kotlinx.serialization.Serializable

/**
 * Both item lists must be present; colour and modifiers may be omitted.
 */
@Serializable
data class ItemWithOverlay(
    val items: Items,
    val overlayItems: Items,
    val overlayBackgroundColor: String? = null,
    override val modifiers: Modifiers? = null
) : Modifiable
