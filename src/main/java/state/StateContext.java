/*
 * Context element, found under Key, that carries a composer and exposes its current trace. The
 * add, remove and lookup operations are handled by shared MiscUtils helpers.
 */
package state;

import app.function.Function2;

import app.ui3.MiscUtils;

import context.ContextElement;
import context.ContextKey;
import context.ExecutionContext;

import contextkeys.ElementKey;

import java.util.List;

import runtime.ComposerImpl;

import tooling.TraceSource;

public final class StateContext implements TraceSource, ContextElement {
    /**
     * Shared key that identifies this element within a context.
     */
    public static final ElementKey Key = new ElementKey(25);
    public final ComposerImpl store;

    public StateContext(ComposerImpl composerImpl) {
        this.store = composerImpl;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext executionContext) {
        return MiscUtils.plusContext(this, executionContext);
    }

    @Override
    public final Object fold(Function2 function2, Object obj) {
        // This is a single element, so folding applies the function once, to the initial value and
        // this.
        return function2.invoke(obj, this);
    }

    @Override
    public final ContextKey getKey() {
        return Key;
    }

    @Override
    public final List trace(Integer num) {
        // The integer argument is not used; the trace always comes from the stored composer.
        return this.store.currentTrace();
    }

    @Override
    public final ExecutionContext minusKey(ContextKey contextKey) {
        return MiscUtils.removeContextKey(this, contextKey);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return MiscUtils.getContextElement(this, contextKey);
    }
}
