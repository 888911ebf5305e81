package viewmodels;

import serialization.a_2;

public final class VideoPreviewCompanion {
  public final a_2 serializer() {
    // Always returns the shared VideoPreviewSerializer.INSTANCE, never a new object.
    return VideoPreviewSerializer.INSTANCE;
  }
}
