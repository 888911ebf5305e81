/*
 * Supplies the shared DividerItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class DividerItemCompanion {
  public final KSerializer serializer() {
    return DividerItemSerializer.INSTANCE;
  }
}
