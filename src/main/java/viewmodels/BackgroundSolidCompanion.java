/*
 * Supplies the shared BackgroundSolidSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class BackgroundSolidCompanion {
  public final KSerializer serializer() {
    return BackgroundSolidSerializer.INSTANCE;
  }
}
