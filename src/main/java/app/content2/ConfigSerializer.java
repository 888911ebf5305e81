/*
 * Supplies the SizeDataSerializer singleton as its serializer; it holds no state of its own.
 */
package app.content2;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializer {
    public final KSerializer serializer() {
        return SizeDataSerializer.INSTANCE;
    }
}
