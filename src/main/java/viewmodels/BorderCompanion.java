/*
 * Supplies the shared BorderSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class BorderCompanion {
  public final KSerializer serializer() {
    return BorderSerializer.INSTANCE;
  }
}
