/*
 * Holds one composition local whose default is built with DefaultProvider(9).
 */
package state;

import runtime.CompositionLocal2;

import api.model.DefaultProvider;

public abstract class DefaultStateSpecs {
    public static final CompositionLocal2 DEFAULT_SPEC = new CompositionLocal2(new DefaultProvider(9));
}
