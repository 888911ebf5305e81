package viewmodels;

import serialization.a_2;

public final class SpaceItemCompanion {
  public final a_2 serializer() {
    // Always returns the shared SpaceItemSerializer.INSTANCE, never a new object.
    return SpaceItemSerializer.INSTANCE;
  }
}
