package viewmodels;

import serialization.a_2;

public final class ClickableCompanion {
  public final a_2 serializer() {
    // Always returns the shared ClickableSerializer.INSTANCE, never a new object.
    return ClickableSerializer.INSTANCE;
  }
}
