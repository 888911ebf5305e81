package viewmodels;

import serialization.a_2;

public final class ScrollCompanion {
  public final a_2 serializer() {
    // Always returns the shared ScrollSerializer.INSTANCE, never a new object.
    return ScrollSerializer.INSTANCE;
  }
}
