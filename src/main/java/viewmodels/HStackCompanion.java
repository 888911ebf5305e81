package viewmodels;

import serialization.a_2;

public final class HStackCompanion {
  public final a_2 serializer() {
    // Always returns the shared HStackSerializer.INSTANCE, never a new object.
    return HStackSerializer.INSTANCE;
  }
}
