package viewmodels;

import serialization.a_2;

public final class FontCompanion {
  public final a_2 serializer() {
    // Always returns the shared FontSerializer.INSTANCE, never a new object.
    return FontSerializer.INSTANCE;
  }
}
