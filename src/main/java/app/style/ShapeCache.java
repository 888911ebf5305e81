package app.style;

import app.content.DefaultFactory;

import app.runtime.CompositionLocal2;

/**
 * One shared instance created at class load with factory argument 20.
 */
public abstract class ShapeCache {
	public static final CompositionLocal2 shapeCache = new CompositionLocal2(new DefaultFactory(20));
}
