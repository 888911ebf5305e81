/*
 * Supplies the shared FlowSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class FlowCompanion {
  public final KSerializer serializer() {
    return FlowSerializer.INSTANCE;
  }
}
