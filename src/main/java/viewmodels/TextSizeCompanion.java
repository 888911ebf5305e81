package viewmodels;

import serialization.a_2;

public final class TextSizeCompanion {
  /**
   * Always returns the shared TextSizeSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return TextSizeSerializer.INSTANCE;
  }
}
