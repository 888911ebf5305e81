package viewmodels;

import coroutines.i_2;
import serialization.a_2;

public final class StackAlignmentCompanion {
  public final a_2 serializer() {
    // Reads StackAlignment.serializerLazy on every call; the field is typed Object, hence the
    // casts.
    return (a_2) ((i_2) StackAlignment.serializerLazy).getValue();
  }
}
