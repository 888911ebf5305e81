package viewmodels;

import serialization.a_2;

public final class FlowCompanion {
  public final a_2 serializer() {
    // Always returns the shared FlowSerializer.INSTANCE, never a new object.
    return FlowSerializer.INSTANCE;
  }
}
