package viewmodels;

import serialization.a_2;

public final class ZStackCompanion {
  public final a_2 serializer() {
    // Always returns the shared ZStackSerializer.INSTANCE, never a new object.
    return ZStackSerializer.INSTANCE;
  }
}
