package viewmodels;

import serialization.a_2;

public final class SaveArticleModelCompanion {
  public final a_2 serializer() {
    // Always returns the shared SaveArticleModelSerializer.INSTANCE, never a new object.
    return SaveArticleModelSerializer.INSTANCE;
  }
}
