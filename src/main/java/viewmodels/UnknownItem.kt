package viewmodels

import serialization.WithSerializer

/** An item we don't know what to do with, but we need a placeholder for it.  */
@WithSerializer
data class UnknownItem(override val modifiers: Modifiers? = null) : Modifiable {
  /**
   * Left empty so extensions on UnknownItem.Companion have a receiver.
   */
  companion object
}
