package viewmodels;

import serialization.a_2;

public final class ModifiedWrapperCompanion {
  public final a_2 serializer() {
    // Returns WeatherSearchItemSerializer.INSTANCE for ModifiedWrapper.
    return WeatherSearchItemSerializer.INSTANCE;
  }
}
