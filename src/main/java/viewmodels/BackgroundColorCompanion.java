/*
 * Supplies the shared BackgroundColorSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class BackgroundColorCompanion {
  public final KSerializer serializer() {
    return BackgroundColorSerializer.INSTANCE;
  }
}
