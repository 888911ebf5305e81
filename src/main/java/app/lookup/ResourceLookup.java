package app.lookup;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;

public interface ResourceLookup {
    /**
     * Each key maps to its own stream; getFirst relies on it to emit the current value.
     */
    Flow<String> find(String key);

    Object awaitResource(String key, Continuation<? super String> continuation);

    /** Suspends until the flow for the given key yields its first value. */
    default Object getFirst(String key, Continuation<? super String> continuation) {
        return FlowKt.first(this.find(key), continuation);
    }

    Object fetchPair(String key, String value, Continuation<? super Unit> continuation);

    /** Removes the key. */
    Object fetch(String key, Continuation<? super Unit> continuation);
}
