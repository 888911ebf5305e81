/*
 * Returns the serializer that ModelRegistry holds in a lazy value, which builds it on the first
 * call.
 */
package app.data.serial;

public final class ModelCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) ModelRegistry.lazySerializer).getValue();
    }
}
