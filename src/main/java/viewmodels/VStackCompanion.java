package viewmodels;

import serialization.a_2;

public final class VStackCompanion {
  public final a_2 serializer() {
    // Always returns the shared VStackSerializer.INSTANCE, never a new object.
    return VStackSerializer.INSTANCE;
  }
}
