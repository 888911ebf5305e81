/*
 * Supplies the shared HideableItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class HideableItemCompanion {
  public final KSerializer serializer() {
    return HideableItemSerializer.INSTANCE;
  }
}
