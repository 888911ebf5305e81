package viewmodels;

import serialization.a_2;

public final class BackgroundSolidCompanion {
  public final a_2 serializer() {
    // Always returns the shared BackgroundSolidSerializer.INSTANCE, never a new object.
    return BackgroundSolidSerializer.INSTANCE;
  }
}
