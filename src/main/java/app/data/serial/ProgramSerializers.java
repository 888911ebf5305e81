package app.data.serial;

public final class ProgramSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared singleton, so callers get the same instance each time.
        return ConsentCategoriesSerializer.INSTANCE;
    }
}
