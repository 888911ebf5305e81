package viewmodels;

import serialization.a_2;

public final class MediaModuleCompanion {
  public final a_2 serializer() {
    // Always returns the shared MediaModuleSerializer.INSTANCE, never a new object.
    return MediaModuleSerializer.INSTANCE;
  }
}
