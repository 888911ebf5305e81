package viewmodels;

import serialization.a_2;

public final class ContentIdentifierCompanion {
  public final a_2 serializer() {
    // Always returns the shared ContentIdentifierSerializer.INSTANCE, never a new object.
    return ContentIdentifierSerializer.INSTANCE;
  }
}
