package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ComponentCompanion {
  public final KSerializer serializer() {
    // Always returns the shared ComponentSerializer.INSTANCE, never a new object.
    return ComponentSerializer.INSTANCE;
  }
}
