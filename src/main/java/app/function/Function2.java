/*
 * Callback taking two untyped arguments and returning an untyped Object result.
 */
package app.function;

import coroutines.FunctionBase;

public interface Function2 extends FunctionBase {
	Object invoke(Object p1, Object p2);
}
