/*
 * Returns StackAlignment's serializer, taken from its lazy holder on first use.
 */
package viewmodels;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class StackAlignmentCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) StackAlignment.serializerLazy).getValue();
  }
}
