/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer of Firebase Remote
 * Config (com.google.firebase:firebase-config), which the registry does not serve. Only what the
 * app calls is here: a set of key/value configs, built with a Builder.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

/** One set of remote config values, keyed by name. */
public class ConfigContainer {
    private final JSONObject configs;

    private ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject getConfigs() {
        return configs;
    }

    /** Collects the configs; build() copies them. */
    public static class Builder {
        private JSONObject builderConfigsJson = new JSONObject();

        /** Replaces the configs with a copy of configsJson. */
        public Builder replaceConfigsWith(JSONObject configsJson) {
            try {
                builderConfigsJson = new JSONObject(configsJson.toString());
            } catch (JSONException e) {
                // A JSONObject's own text always parses back.
            }
            return this;
        }

        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(new JSONObject(builderConfigsJson.toString()));
        }
    }
}
