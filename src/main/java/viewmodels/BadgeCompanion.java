package viewmodels;

import serialization.a_2;

public final class BadgeCompanion {
  public final a_2 serializer() {
    // Always returns the shared BadgeSerializer.INSTANCE, never a new object.
    return BadgeSerializer.INSTANCE;
  }
}
