/*
 * Returns Orientation's serializer, taken from its lazy holder on first use.
 */
package viewmodels;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class OrientationCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) Orientation.serializerLazy).getValue();
  }
}
