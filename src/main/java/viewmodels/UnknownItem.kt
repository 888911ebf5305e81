package viewmodels

import kotlinx.serialization.Serializable

/** An item we don't know what to do with, but we need a placeholder for it.  */
@Serializable(with = UnknownItemSerializer::class)
data class UnknownItem(val modifiers: Modifiers? = null) : Modifiable {
  override fun getModifier(): Modifiers? = modifiers

  // Used by UnknownItemSerializer; a missing modifiers (bit 1 clear) stays null.
  constructor(seen: Int, modifiers: Modifiers?) : this(if ((seen and 1) == 0) null else modifiers)

  /**
   * Left empty so extensions on UnknownItem.Companion have a receiver.
   */
  companion object
}
