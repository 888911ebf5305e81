/*
 * Returns PublisherSerializer's shared instance as the LinkElement serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class LinkElementCompanion {
  public final KSerializer<LinkElement> serializer() {
    return PublisherSerializer.INSTANCE;
  }
}
