package viewmodels;

import coroutines.i_2;
import serialization.a_2;

public final class OrientationCompanion {
  public final a_2 serializer() {
    // Reads Orientation.serializerLazy on every call; the field is typed Object, hence the casts.
    return (a_2) ((i_2) Orientation.serializerLazy).getValue();
  }
}
