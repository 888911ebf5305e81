package viewmodels;

import serialization.a_2;

public final class GradientCompanion {
  public final a_2 serializer() {
    // Always returns the shared GradientSerializer.INSTANCE, never a new object.
    return GradientSerializer.INSTANCE;
  }
}
