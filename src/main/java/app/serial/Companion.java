package app.serial;

import serialization.Serializer;

public final class Companion {
    /**
     * Every call returns the same LinkSurrogateSerializer.INSTANCE object.
     */
    public final Serializer serializer() {
        return LinkSurrogateSerializer.INSTANCE;
    }
}
