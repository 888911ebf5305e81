package app.content2;

import serialization.Serializer;

public final class StateSerializer {
    /**
     * Always returns the shared ShareDataSerializer instance.
     */
    public final Serializer serializer() {
        return ShareDataSerializer.INSTANCE;
    }
}
