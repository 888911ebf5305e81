/*
 * Singleton fallback UiElement: every UnknownStyle counts as equal, prints as "Unknown" and has a
 * lazily built serializer.
 */
package viewmodels;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class UnknownStyle extends UiElement {
  public static final UnknownStyle INSTANCE = new UnknownStyle();
  public static final Object serializerLazy2 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TypeFactory.unknownType);

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof UnknownStyle;
    }
  }

  public final int hashCode() {
    // A fixed hash keeps equal instances hashing alike, since equals ignores all state.
    return -1007170111;
  }

  public final String toString() {
    return "Unknown";
  }

  public final KSerializer<UnknownStyle> serializer() {
    // This is a PUBLICATION-mode lazy value: the first call builds the serializer and later calls
    // reuse it.
    return (KSerializer) ((Lazy) serializerLazy2).getValue();
  }
}
