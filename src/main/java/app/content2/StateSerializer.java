/*
 * Supplies the ShareDataSerializer singleton as its serializer; it holds no state of its own.
 */
package app.content2;

import kotlinx.serialization.KSerializer;

public final class StateSerializer {
    public final KSerializer serializer() {
        return ShareDataSerializer.INSTANCE;
    }
}
