/*
 * Callback taking three untyped arguments and returning an untyped Object result.
 */
package app.function;

import coroutines.FunctionBase;

public interface Function3 extends FunctionBase {
	Object invoke(Object p1, Object p2, Object p3);
}
