package viewmodels;

import serialization.a_2;

public final class BackgroundGradientCompanion {
  public final a_2 serializer() {
    // Always returns the shared BackgroundGradientSerializer.instance, never a new object.
    return BackgroundGradientSerializer.instance;
  }
}
