/*
 * Abstract serializable base whose serializer is not built up front but held in a lazy value that
 * ModelCompanion reads.
 */
package app.data.serial;

import lambdas.Initializer;

@kotlinx.serialization.Serializable
public abstract class ModelRegistry {

    public static final ModelCompanion Companion = new ModelCompanion();
    /**
     * PUBLICATION mode lets concurrent first readers each run the initializer, but only the first
     * value stored is kept and returned to all of them.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION,
            new Initializer(20));

    public ModelRegistry() {
    }
}
