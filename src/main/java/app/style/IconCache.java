package app.style;

import app.content.DefaultFactory;

import app.runtime.CompositionLocal2;

/**
 * One shared instance created at class load with factory argument 21.
 */
public abstract class IconCache {
	public static final CompositionLocal2 iconCache = new CompositionLocal2(new DefaultFactory(21));
}
