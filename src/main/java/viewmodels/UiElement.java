package viewmodels;

import app.support.q_2;
import coroutines.j_2;
import serialization.h_2;

@h_2
public abstract class UiElement {
  public static final UiElementCompanion Companion = new UiElementCompanion();
  /**
   * Companion.serializer() reads this value, built from TypeFactory.textStyleType.
   */
  public static final Object serializerLazy = q_2.a(j_2.PUBLICATION, TypeFactory.textStyleType);
}
