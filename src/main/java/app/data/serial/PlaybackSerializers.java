package app.data.serial;

public final class PlaybackSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared singleton, so callers get the same instance each time.
        return BulletListSerializer.INSTANCE;
    }
}
