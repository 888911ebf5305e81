/*
 * Supplies the shared ClickableSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ClickableCompanion {
  public final KSerializer serializer() {
    return ClickableSerializer.INSTANCE;
  }
}
