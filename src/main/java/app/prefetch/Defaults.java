/*
 * Exposes one shared DefaultValue instance through the constant EMPTY.
 */
package app.prefetch;

public final class Defaults {
    public static final DefaultValue EMPTY = new DefaultValue();

}
