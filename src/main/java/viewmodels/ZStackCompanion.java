/*
 * Supplies the shared ZStackSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ZStackCompanion {
  public final KSerializer serializer() {
    return ZStackSerializer.INSTANCE;
  }
}
