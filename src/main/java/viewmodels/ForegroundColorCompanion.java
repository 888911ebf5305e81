package viewmodels;

import serialization.a_2;

public final class ForegroundColorCompanion {
  public final a_2 serializer() {
    // Always returns the shared ForegroundColorSerializer.INSTANCE, never a new object.
    return ForegroundColorSerializer.INSTANCE;
  }
}
