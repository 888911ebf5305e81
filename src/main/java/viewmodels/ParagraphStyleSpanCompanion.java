/*
 * Supplies the shared ParagraphStyleSpanSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ParagraphStyleSpanCompanion {
  public final KSerializer serializer() {
    return ParagraphStyleSpanSerializer.INSTANCE;
  }
}
