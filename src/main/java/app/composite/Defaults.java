/*
 * Holds a singleton Defaults and a shared CompositeResolver, both created once when the class is
 * initialized.
 */
package app.composite;

public final class Defaults {
    public static final app.composite.Defaults INSTANCE;
    public static final app.composite.CompositeResolver SHARED_INSTANCE;

    static
    {
        INSTANCE = new app.composite.Defaults();
        SHARED_INSTANCE = new app.composite.CompositeResolver();
    }
}
