/*
 * Returns TextSizeSerializer's shared instance as the TextSize serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class TextSizeCompanion {
  public final KSerializer<TextSize> serializer() {
    return TextSizeSerializer.INSTANCE;
  }
}
