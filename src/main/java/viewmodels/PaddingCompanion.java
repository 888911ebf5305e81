package viewmodels;

import serialization.a_2;

public final class PaddingCompanion {
  public final a_2 serializer() {
    // Always returns the shared PaddingSerializer.INSTANCE, never a new object.
    return PaddingSerializer.INSTANCE;
  }
}
