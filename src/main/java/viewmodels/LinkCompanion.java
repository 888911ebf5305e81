/*
 * Supplies the shared LinkSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class LinkCompanion {
  public final KSerializer serializer() {
    return LinkSerializer.INSTANCE;
  }
}
