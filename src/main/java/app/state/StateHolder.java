package app.state;

import lambdas.Initializer;

public abstract class StateHolder {
    public StateHolder() {
    }

    /**
     * A single store for the whole process, created when the class loads.
     */
    public static final k0.f1_2 stateStore = new k0.f1_2(new Initializer(24));
}
