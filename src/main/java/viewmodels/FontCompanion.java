/*
 * Returns FontSerializer's shared instance as the Font serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class FontCompanion {
  public final KSerializer<Font> serializer() {
    return FontSerializer.INSTANCE;
  }
}
