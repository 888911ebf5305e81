package viewmodels;

import serialization.a_2;

public final class GuideIndexCompanion {
  /**
   * Always returns the shared GuideIndexSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return GuideIndexSerializer.INSTANCE;
  }
}
