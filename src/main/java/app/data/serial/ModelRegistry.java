package app.data.serial;

import lambdas.Initializer;

@qc.h_2
public abstract class ModelRegistry {

    public static final ModelCompanion Companion = new ModelCompanion();
    /**
     * Holds a lazy holder, not the serializer itself; readers must cast it and call getValue.
     */
    public static final Object lazySerializer = be.q_2.a(oa.j_2.PUBLICATION,
            new Initializer(20));

    public ModelRegistry() {
    }
}
