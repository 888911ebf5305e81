/*
 * Callback taking one untyped argument and returning an untyped Object result.
 */
package app.function;

import coroutines.FunctionBase;

public interface Function1 extends FunctionBase {
	Object invoke(Object p1);
}
