package viewmodels;

import serialization.a_2;

public final class GridCompanion {
  /**
   * Always returns the shared GridSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return GridSerializer.INSTANCE;
  }
}
