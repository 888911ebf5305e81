/*
 * Returns VideoPlaylistResponseSerializer's shared instance as the button's serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ButtonElementCompanion {
  public final KSerializer serializer() {
    return VideoPlaylistResponseSerializer.INSTANCE;
  }
}
