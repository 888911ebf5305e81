/*
 * Supplies the shared ShadowSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ShadowCompanion {
  public final KSerializer serializer() {
    return ShadowSerializer.INSTANCE;
  }
}
