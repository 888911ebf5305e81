/*
 * Returns Alignment's lazily created serializer, building it on the first call.
 */
package viewmodels;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class AlignmentCompanion {
  public final KSerializer<Alignment> serializer() {
    return (KSerializer) ((Lazy) Alignment.serializerLazy).getValue();
  }
}
