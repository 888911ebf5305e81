package viewmodels;

import serialization.a_2;

public final class ParagraphCompanion {
  /**
   * Always returns the shared ParagraphSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return ParagraphSerializer.INSTANCE;
  }
}
