/*
 * Drives a saved-state registry through attach, restore and save. Restore reads a nested bundle
 * stored under one fixed key into the registry implementation; this happens only once and only
 * before the owner is started. Save merges that restored bundle with the current state of every
 * registered provider and writes the result back under the same key.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.support.SavedStateReader;
import app.support.SavedStateWriter;

import app.ui3.BundleUtils;

import coroutines.Pair;

import internal.SavedStateRegistryImpl;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import sync.Lock;

public final class SavedStateController {
    public final SavedStateRegistryImpl registryImpl;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateRegistryImpl registryImpl) {
        this.registryImpl = registryImpl;
        this.savedStateRegistry = new SavedStateRegistry(registryImpl);
    }

    public final void performAttach() {
        this.registryImpl.attach();
    }

    public final void performRestore(Bundle savedState) {
        SavedStateRegistryImpl savedStateRegistryImpl = this.registryImpl;
        // Restore attaches on demand, so it works even if performAttach was never called.
        if (!savedStateRegistryImpl.isAttached) {
            savedStateRegistryImpl.attach();
        }
        SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) savedStateRegistryImpl.owner;
        // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so
        // restore is rejected from STARTED onward.
        if (savedStateRegistryOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + savedStateRegistryOwner.getLifecycle().getCurrentState()).toString());
        }
        if (savedStateRegistryImpl.isRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle, or one without the key, leaves restoredState null but still marks the
        // registry as restored.
        savedStateRegistryImpl.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? SavedStateReader.read("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState) : null;
        savedStateRegistryImpl.isRestored = true;
    }

    public final void performSave(Bundle outBundle) {
        SavedStateRegistryImpl savedStateRegistryImpl = this.registryImpl;
        Bundle bundleOf = BundleUtils.toBundle(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle = (Bundle) savedStateRegistryImpl.restoredState;
        if (bundle != null) {
            // Restored entries go in first so that providers under the same key overwrite them.
            // For example, restored {a, b} plus a provider for b keeps the restored a and the
            // fresh b.
            bundleOf.putAll(bundle);
        }
        // The lock keeps the components map from changing while it is iterated.
        synchronized ((Lock) savedStateRegistryImpl.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) savedStateRegistryImpl.components).entrySet()) {
                SavedStateWriter.put(bundleOf, (String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
            }
        }
        // An empty merge writes nothing, so outBundle gains the key only when some state exists.
        if (!bundleOf.isEmpty()) {
            SavedStateWriter.put(outBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", bundleOf);
        }
    }
}
