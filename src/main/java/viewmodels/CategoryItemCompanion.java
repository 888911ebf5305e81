package viewmodels;

import serialization.a_2;

public final class CategoryItemCompanion {
  public final a_2 serializer() {
    // Always returns the shared CategoryItemSerializer.INSTANCE, never a new object.
    return CategoryItemSerializer.INSTANCE;
  }
}
