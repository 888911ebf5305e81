package viewmodels;

import serialization.a_2;

public final class FillWidthCompanion {
  public final a_2 serializer() {
    // Always returns the shared FillWidthSerializer.INSTANCE, never a new object.
    return FillWidthSerializer.INSTANCE;
  }
}
