/*
 * A menu entry with a required label and an optional click action and icon.
 * ContextualMenuItemSerializer reads and writes it and takes its enum serializer from the array
 * below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodels

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createSimpleEnumSerializer

@Serializable(with = ContextualMenuItemSerializer::class)
data class ContextualMenuItem(val label: Paragraph, val clickable: Clickable? = null, val iconType: MenuItemIconType? = null) {
  companion object {
    /**
     * Slot 2 matches the iconType element. The null slots belong to elements that use fixed
     * serializers instead.
     */
    @OptIn(InternalSerializationApi::class)
    val serializers: Array<KSerializer<*>?> = arrayOf(
        null,
        null,
        createSimpleEnumSerializer("viewmodels.MenuItemIconType", MenuItemIconType.values()),
      )
  }
}
