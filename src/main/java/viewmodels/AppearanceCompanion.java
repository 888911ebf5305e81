package viewmodels;

import serialization.a_2;

public final class AppearanceCompanion {
  public final a_2 serializer() {
    // Always returns the shared AppearanceSerializer.INSTANCE, never a new object.
    return AppearanceSerializer.INSTANCE;
  }
}
