/*
 * Supplies the shared HelixBundleSerializer instance as this type's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class HelixBundleCompanion {
  public final KSerializer serializer() {
    return HelixBundleSerializer.INSTANCE;
  }
}
