package app.data.serial;

public final class ViewerSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared singleton, so callers get the same instance each time.
        return HeadingSerializer.INSTANCE;
    }
}
