package app.consent.ui;

import app.content.DefaultValueFactory;

import app.runtime.CompositionLocal2;

public abstract class ConsentTypography {
    /**
     * Default comes from DefaultValueFactory case 22, distinct from shapes and elevation.
     */
    public static final CompositionLocal2 localProvider = new CompositionLocal2(new DefaultValueFactory(22));
}
