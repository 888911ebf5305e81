package viewmodels;

import serialization.a_2;

public final class ShadowCompanion {
  public final a_2 serializer() {
    // Always returns the shared ShadowSerializer.INSTANCE, never a new object.
    return ShadowSerializer.INSTANCE;
  }
}
