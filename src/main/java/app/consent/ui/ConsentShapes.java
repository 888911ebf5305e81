package app.consent.ui;

import app.content.DefaultValueFactory;

import app.runtime.CompositionLocal2;

public abstract class ConsentShapes {
    /**
     * Shares DefaultValueFactory with typography and elevation; case 23 picks this default.
     */
    public static final CompositionLocal2 localProvider = new CompositionLocal2(new DefaultValueFactory(23));
}
