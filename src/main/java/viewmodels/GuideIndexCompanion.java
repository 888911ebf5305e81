/*
 * Supplies the shared GuideIndexSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class GuideIndexCompanion {
  public final KSerializer serializer() {
    return GuideIndexSerializer.INSTANCE;
  }
}
