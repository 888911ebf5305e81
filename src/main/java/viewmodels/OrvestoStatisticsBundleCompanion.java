package viewmodels;

import serialization.a_2;

public final class OrvestoStatisticsBundleCompanion {
  public final a_2 serializer() {
    // Always returns the shared OrvestoStatisticsBundleSerializer.INSTANCE, never a new object.
    return OrvestoStatisticsBundleSerializer.INSTANCE;
  }
}
