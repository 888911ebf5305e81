/*
 * Supplies the shared ItemWithOverlaySerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ItemWithOverlayCompanion {
  public final KSerializer serializer() {
    return ItemWithOverlaySerializer.INSTANCE;
  }
}
