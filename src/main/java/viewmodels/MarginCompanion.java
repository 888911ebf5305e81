package viewmodels;

import serialization.a_2;

public final class MarginCompanion {
  public final a_2 serializer() {
    // Returns StatisticsSerializer.INSTANCE for Margin.
    return StatisticsSerializer.INSTANCE;
  }
}
