package viewmodels;

import serialization.a_2;

public final class LinkCompanion {
  public final a_2 serializer() {
    // Always returns the shared LinkSerializer.INSTANCE, never a new object.
    return LinkSerializer.INSTANCE;
  }
}
