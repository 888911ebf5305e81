package app.data.serial;

public final class ModelCompanion {
    public final qc.a_2 serializer() {
        // Unwraps the lazy holder on every call; the cast throws if lazySerializer changes type.
        return (qc.a_2) ((oa.i_2) ModelRegistry.lazySerializer).getValue();
    }
}
