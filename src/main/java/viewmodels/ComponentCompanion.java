/*
 * Returns ComponentSerializer's shared instance as the component's serializer.
 */
package viewmodels;

import serialization.a_2;

public final class ComponentCompanion {
  public final a_2 serializer() {
    return ComponentSerializer.INSTANCE;
  }
}
