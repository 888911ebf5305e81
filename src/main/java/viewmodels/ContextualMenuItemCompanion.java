/*
 * Supplies the shared ContextualMenuItemSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ContextualMenuItemCompanion {
  public final KSerializer serializer() {
    return ContextualMenuItemSerializer.INSTANCE;
  }
}
