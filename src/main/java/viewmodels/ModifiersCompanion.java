package viewmodels;

import serialization.a_2;

public final class ModifiersCompanion {
  public final a_2 serializer() {
    // Always returns the shared ModifiersSerializer.INSTANCE, never a new object.
    return ModifiersSerializer.INSTANCE;
  }
}
