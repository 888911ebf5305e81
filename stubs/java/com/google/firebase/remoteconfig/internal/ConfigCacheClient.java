/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient of Firebase Remote
 * Config (com.google.firebase:firebase-config), which the registry does not serve. Only what the
 * app calls is here. The library also keeps the container in a file; this one keeps it in memory.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds one ConfigContainer: the defaults, here. */
public class ConfigCacheClient {
    private ConfigContainer container;

    /** Replaces the held container; the task is already complete. */
    public synchronized Task<ConfigContainer> put(ConfigContainer configContainer) {
        container = configContainer;
        return Tasks.forResult(configContainer);
    }

    /** The held container, or null before the first put. */
    public synchronized ConfigContainer getBlocking() {
        return container;
    }
}
