package app.consent.ui;

import app.content.DefaultValueFactory;

import app.runtime.CompositionLocal2;

public abstract class ConsentElevation {
    /**
     * Case 24 picks this default; keep it distinct from 22 and 23.
     */
    public static final CompositionLocal2 localProvider = new CompositionLocal2(new DefaultValueFactory(24));
}
