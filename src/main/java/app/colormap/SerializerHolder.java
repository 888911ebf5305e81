/*
 * Returns the shared BffColorV2Serializer instance on every call.
 */
package app.colormap;

import serialization.Serializer;

public final class SerializerHolder {
    public final Serializer serializer() {
        return BffColorV2Serializer.INSTANCE;
    }
}
