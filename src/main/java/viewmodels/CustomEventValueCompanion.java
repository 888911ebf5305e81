package viewmodels;

import serialization.a_2;

public final class CustomEventValueCompanion {
  public final a_2 serializer() {
    // Always returns the shared CustomEventValueSerializer.INSTANCE, never a new object.
    return CustomEventValueSerializer.INSTANCE;
  }
}
