/*
 * Returns the serializer held in BottomNavFragment.serializerLazy, creating it on first access.
 */
package app.content2;

import coroutines.Lazy;

import serialization.Serializer;

public final class SerializerHolder {
    public final Serializer serializer() {
        return (Serializer) ((Lazy) BottomNavFragment.serializerLazy).getValue();
    }
}
