/*
 * Abstract serializable base; AlignmentCompanion reads its serializer once it has been built
 * lazily.
 */
package viewmodels;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class Alignment {
  public static final AlignmentCompanion Companion = new AlignmentCompanion();
  /**
   * In PUBLICATION mode, threads that race may each build a value, but only one is ever published.
   */
  public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TypeFactory.conditionType);
}
