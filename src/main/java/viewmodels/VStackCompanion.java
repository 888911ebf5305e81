/*
 * Supplies the shared VStackSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class VStackCompanion {
  public final KSerializer serializer() {
    return VStackSerializer.INSTANCE;
  }
}
