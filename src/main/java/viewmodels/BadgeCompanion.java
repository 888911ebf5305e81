/*
 * Supplies the shared BadgeSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class BadgeCompanion {
  public final KSerializer serializer() {
    return BadgeSerializer.INSTANCE;
  }
}
