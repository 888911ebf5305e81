/*
 * Returns PaddingSerializer's shared instance as the Padding serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class PaddingCompanion {
  public final KSerializer<Padding> serializer() {
    return PaddingSerializer.INSTANCE;
  }
}
