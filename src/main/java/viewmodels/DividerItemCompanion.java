package viewmodels;

import serialization.a_2;

public final class DividerItemCompanion {
  public final a_2 serializer() {
    // Always returns the shared DividerItemSerializer.INSTANCE, never a new object.
    return DividerItemSerializer.INSTANCE;
  }
}
