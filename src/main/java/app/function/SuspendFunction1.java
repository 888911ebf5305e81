/*
 * Declares no invoke method; its only content is the FunctionBase supertype.
 */
package app.function;

import coroutines.FunctionBase;

public interface SuspendFunction1 extends FunctionBase {
}
