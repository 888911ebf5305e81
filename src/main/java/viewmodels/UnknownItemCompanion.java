/*
 * Supplies the shared UnknownItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class UnknownItemCompanion {
  public final KSerializer serializer() {
    return UnknownItemSerializer.INSTANCE;
  }
}
