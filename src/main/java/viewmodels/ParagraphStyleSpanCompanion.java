package viewmodels;

import serialization.a_2;

public final class ParagraphStyleSpanCompanion {
  public final a_2 serializer() {
    // Always returns the shared ParagraphStyleSpanSerializer.INSTANCE, never a new object.
    return ParagraphStyleSpanSerializer.INSTANCE;
  }
}
