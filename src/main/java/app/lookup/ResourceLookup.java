package app.lookup;

import continuations.SuspendContinuation;

import flows.Logger2;
import flows.MetaBuilder;

import tasks.SettingsFragment;

public interface ResourceLookup {
    /**
     * Each key maps to its own stream; getFirst relies on it to emit the current value.
     */
    MetaBuilder observe(String key);

    Object get(String key, SettingsFragment continuation);

    /** Suspends until the flow for the given key yields its first value. */
    default Object getFirst(String key, SettingsFragment continuation) {
        // The continuation must be a SuspendContinuation, or this cast throws ClassCastException.
        return Logger2.first(this.observe(key), (SuspendContinuation) continuation);
    }

    Object put(String key, String value, SettingsFragment continuation);
}
