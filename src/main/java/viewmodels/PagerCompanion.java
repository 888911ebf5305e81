package viewmodels;

import serialization.a_2;

public final class PagerCompanion {
  /**
   * Always returns the shared PagerSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return PagerSerializer.INSTANCE;
  }
}
