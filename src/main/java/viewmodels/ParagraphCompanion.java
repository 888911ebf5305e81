/*
 * Supplies the shared ParagraphSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ParagraphCompanion {
  public final KSerializer serializer() {
    return ParagraphSerializer.INSTANCE;
  }
}
