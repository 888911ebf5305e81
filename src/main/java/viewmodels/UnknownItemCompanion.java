package viewmodels;

import serialization.a_2;

public final class UnknownItemCompanion {
  /**
   * Always returns the shared UnknownItemSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return UnknownItemSerializer.INSTANCE;
  }
}
