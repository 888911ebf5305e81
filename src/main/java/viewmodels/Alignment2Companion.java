/*
 * Returns Alignment2's serializer, unwrapped from its lazy holder on first access.
 */
package viewmodels;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class Alignment2Companion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) Alignment2.serializerLazy).getValue();
  }
}
