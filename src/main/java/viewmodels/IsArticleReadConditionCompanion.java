package viewmodels;

import serialization.a_2;

public final class IsArticleReadConditionCompanion {
  /**
   * Always returns the shared IsArticleReadConditionSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return IsArticleReadConditionSerializer.INSTANCE;
  }
}
