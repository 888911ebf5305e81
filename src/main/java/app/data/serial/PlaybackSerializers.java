package app.data.serial;

public final class PlaybackSerializers {
    public final qc.a_2 serializer() {
        // Always returns the shared singleton, so callers get the same instance each time.
        return BulletListSerializer.instance;
    }
}
