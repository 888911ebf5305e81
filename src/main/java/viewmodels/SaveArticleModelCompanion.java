/*
 * Supplies the shared SaveArticleModelSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class SaveArticleModelCompanion {
  public final KSerializer serializer() {
    return SaveArticleModelSerializer.INSTANCE;
  }
}
