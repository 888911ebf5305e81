/*
 * Supplies the shared HStackSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class HStackCompanion {
  public final KSerializer serializer() {
    return HStackSerializer.INSTANCE;
  }
}
