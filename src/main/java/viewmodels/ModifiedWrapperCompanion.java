/*
 * Returns WeatherSearchItemSerializer's shared instance as this wrapper's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ModifiedWrapperCompanion {
  public final KSerializer<ModifiedWrapper> serializer() {
    return WeatherSearchItemSerializer.INSTANCE;
  }
}
