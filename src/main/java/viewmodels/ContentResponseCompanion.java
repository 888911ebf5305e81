package viewmodels;

import serialization.a_2;

public final class ContentResponseCompanion {
  public final a_2 serializer() {
    // Always returns the shared ContentResponseSerializer.INSTANCE, never a new object.
    return ContentResponseSerializer.INSTANCE;
  }
}
