/*
 * Callback with no parameters whose invoke returns an untyped Object result.
 */
package app.function;

import coroutines.FunctionBase;

public interface Function0 extends FunctionBase {
	Object invoke();
}
