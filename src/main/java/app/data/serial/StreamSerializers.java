package app.data.serial;

public final class StreamSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared singleton, so callers get the same instance each time.
        return CategoryEntrySerializer.INSTANCE;
    }
}
