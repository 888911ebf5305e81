package app.composite;

/**
 * Gives every implementer the constant DEFAULTS, which refers to the single Defaults instance.
 */
public interface DefaultsProvider {
    app.composite.Defaults DEFAULTS = app.composite.Defaults.INSTANCE;
}
