/*
 * Returns EnforcedTheme's serializer, taken from its lazy holder on first use.
 */
package viewmodels;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class EnforcedThemeCompanion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) EnforcedTheme.serializerLazy).getValue();
  }
}
