/*
 * Supplies the shared ForegroundColorSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ForegroundColorCompanion {
  public final KSerializer serializer() {
    return ForegroundColorSerializer.INSTANCE;
  }
}
