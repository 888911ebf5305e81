/*
 * Supplies the shared IsArticleReadConditionSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class IsArticleReadConditionCompanion {
  public final KSerializer serializer() {
    return IsArticleReadConditionSerializer.INSTANCE;
  }
}
