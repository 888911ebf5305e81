/*
 * Hands out the shared LinkSerializer instance from app.serial on each serializer() call and keeps
 * no state.
 */
package app.data.serial;

import app.serial.LinkSerializer;

public final class MetadataSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return LinkSerializer.INSTANCE;
    }
}
