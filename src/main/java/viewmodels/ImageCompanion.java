/*
 * Supplies the shared ImageSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
  public final KSerializer serializer() {
    return ImageSerializer.INSTANCE;
  }
}
