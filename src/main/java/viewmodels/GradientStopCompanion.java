package viewmodels;

import serialization.a_2;

public final class GradientStopCompanion {
  public final a_2 serializer() {
    // Always returns the shared GradientStopSerializer.INSTANCE, never a new object.
    return GradientStopSerializer.INSTANCE;
  }
}
