/*
 * Supplies the shared GuideSectionSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class GuideSectionCompanion {
  public final KSerializer serializer() {
    return GuideSectionSerializer.INSTANCE;
  }
}
