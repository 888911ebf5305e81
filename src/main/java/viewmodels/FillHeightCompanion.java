package viewmodels;

import serialization.a_2;

public final class FillHeightCompanion {
  public final a_2 serializer() {
    // Always returns the shared FillHeightSerializer.INSTANCE, never a new object.
    return FillHeightSerializer.INSTANCE;
  }
}
