/*
 * Supplies the shared SpaceItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class SpaceItemCompanion {
  public final KSerializer serializer() {
    return SpaceItemSerializer.INSTANCE;
  }
}
