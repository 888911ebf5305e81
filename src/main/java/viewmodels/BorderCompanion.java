package viewmodels;

import serialization.a_2;

public final class BorderCompanion {
  public final a_2 serializer() {
    // Always returns the shared BorderSerializer.INSTANCE, never a new object.
    return BorderSerializer.INSTANCE;
  }
}
