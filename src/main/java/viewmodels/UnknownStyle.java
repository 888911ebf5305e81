package viewmodels;

import app.support.q_2;
import coroutines.i_2;
import coroutines.j_2;
import serialization.a_2;
import serialization.h_2;

@h_2
public final class UnknownStyle extends UiElement {
  public static final UnknownStyle INSTANCE = new UnknownStyle();
  public static final Object serializerLazy2 = q_2.a(j_2.PUBLICATION, TypeFactory.unknownType);

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof UnknownStyle;
    }
  }

  public final int hashCode() {
    // The fixed constant keeps equal UnknownStyle objects hashing alike.
    return -1007170111;
  }

  public final String toString() {
    return "Unknown";
  }

  /**
   * Reads serializerLazy2, built from TypeFactory.unknownType.
   */
  public final a_2 serializer() {
    return (a_2) ((i_2) serializerLazy2).getValue();
  }
}
