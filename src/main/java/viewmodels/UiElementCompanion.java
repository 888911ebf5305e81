/*
 * Returns UiElement's serializer from its lazy holder, creating it on the first call.
 */
package viewmodels;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class UiElementCompanion {
  public final KSerializer<UiElement> serializer() {
    return (KSerializer) ((Lazy) UiElement.serializerLazy).getValue();
  }
}
