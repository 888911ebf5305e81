/*
 * Supplies the shared CustomEventValueSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class CustomEventValueCompanion {
  public final KSerializer serializer() {
    return CustomEventValueSerializer.INSTANCE;
  }
}
