/*
 * Callback with seven typed parameters, a String, Boolean, ContextMenuColors, two Objects,
 * ComposerImpl and Integer, returning Object.
 */
package app.function;

import app.ui.ContextMenuColors;

import coroutines.FunctionBase;

import app.runtime.ComposerImpl;

public interface Function7 extends FunctionBase {
	Object invoke(String p1, Boolean p2, ContextMenuColors p3, Object p4, Object p5, ComposerImpl p6, Integer p7);
}
