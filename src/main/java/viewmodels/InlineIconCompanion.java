/*
 * Returns InlineIconSerializer's shared instance as the InlineIcon serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class InlineIconCompanion {
  public final KSerializer<InlineIcon> serializer() {
    return InlineIconSerializer.INSTANCE;
  }
}
