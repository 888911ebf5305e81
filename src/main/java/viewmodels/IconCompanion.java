/*
 * Supplies the shared IconSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class IconCompanion {
  public final KSerializer serializer() {
    return IconSerializer.INSTANCE;
  }
}
