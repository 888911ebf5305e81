package viewmodels;

import app.support.q_2;
import coroutines.j_2;
import serialization.h_2;

@h_2
public abstract class Alignment {
  public static final AlignmentCompanion Companion = new AlignmentCompanion();
  /**
   * AlignmentCompanion reads this value, built from TypeFactory.conditionType.
   */
  public static final Object serializerLazy = q_2.a(j_2.PUBLICATION, TypeFactory.conditionType);
}
