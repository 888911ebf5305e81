package viewmodels;

import serialization.a_2;

public final class MetadataCompanion {
  public final a_2 serializer() {
    // Always returns the shared MetadataSerializer.INSTANCE, never a new object.
    return MetadataSerializer.INSTANCE;
  }
}
