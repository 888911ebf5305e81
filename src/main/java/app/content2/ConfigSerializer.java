package app.content2;

import serialization.Serializer;

public final class ConfigSerializer {
    public final Serializer serializer() {
        return SizeDataSerializer.INSTANCE;
    }
}
