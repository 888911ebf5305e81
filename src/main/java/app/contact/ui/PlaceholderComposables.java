/*
 * Exposes one ComposableLambda around the shared PlaceholderIconContent instance, built once when
 * the class loads.
 */
package app.contact.ui;

import app.composable.ComposableLambda;

public abstract class PlaceholderComposables {
    public static final ComposableLambda placeholderLambda = new ComposableLambda(PlaceholderIconContent.INSTANCE, 2061902633, false);
}
