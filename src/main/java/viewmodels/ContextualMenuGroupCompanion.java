/*
 * Supplies the shared ContextualMenuGroupSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ContextualMenuGroupCompanion {
  public final KSerializer serializer() {
    return ContextualMenuGroupSerializer.INSTANCE;
  }
}
