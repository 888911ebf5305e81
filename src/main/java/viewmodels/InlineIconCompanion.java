package viewmodels;

import serialization.a_2;

public final class InlineIconCompanion {
  public final a_2 serializer() {
    // Always returns the shared InlineIconSerializer.INSTANCE, never a new object.
    return InlineIconSerializer.INSTANCE;
  }
}
