package viewmodels;

import serialization.a_2;

public final class ImageCompanion {
  public final a_2 serializer() {
    // Always returns the shared ImageSerializer.INSTANCE, never a new object.
    return ImageSerializer.INSTANCE;
  }
}
