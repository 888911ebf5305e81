package viewmodels;

import serialization.a_2;

public final class BackgroundColorCompanion {
  public final a_2 serializer() {
    // Always returns the shared BackgroundColorSerializer.INSTANCE, never a new object.
    return BackgroundColorSerializer.INSTANCE;
  }
}
