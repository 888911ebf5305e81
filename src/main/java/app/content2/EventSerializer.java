/*
 * Supplies the VideoDataSerializer singleton as its serializer; it holds no state of its own.
 */
package app.content2;

import serialization.Serializer;

public final class EventSerializer {
    public final Serializer serializer() {
        return VideoDataSerializer.INSTANCE;
    }
}
