package viewmodels;

import serialization.a_2;

public final class IconCompanion {
  public final a_2 serializer() {
    // Always returns the shared IconSerializer.INSTANCE, never a new object.
    return IconSerializer.INSTANCE;
  }
}
