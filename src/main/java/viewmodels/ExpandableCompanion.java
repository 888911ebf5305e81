/*
 * Supplies the shared ExpandableSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ExpandableCompanion {
  public final KSerializer serializer() {
    return ExpandableSerializer.INSTANCE;
  }
}
