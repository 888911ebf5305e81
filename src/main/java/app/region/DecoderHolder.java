/*
 * Holds one shared CompositionLocal2, created once at class load with ConfigMessage.INSTANCE as
 * its argument.
 */
package app.region;

import runtime.CompositionLocal2;

public abstract class DecoderHolder {
    public static final CompositionLocal2 decoder;

    static {
        decoder = new CompositionLocal2(ConfigMessage.INSTANCE);
    }
}
