/*
 * Hands out the single LinkSurrogateSerializer instance as a KSerializer.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class Companion {
    public final KSerializer serializer() {
        return LinkSurrogateSerializer.INSTANCE;
    }
}
