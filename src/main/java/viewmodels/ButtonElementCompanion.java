package viewmodels;

import serialization.a_2;

public final class ButtonElementCompanion {
  public final a_2 serializer() {
    // Returns VideoPlaylistResponseSerializer.INSTANCE, the same object ButtonElement's
    // constructor reports against.
    return VideoPlaylistResponseSerializer.INSTANCE;
  }
}
