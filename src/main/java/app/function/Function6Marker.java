/*
 * Interface with no members of its own; it only extends FunctionBase.
 */
package app.function;

import coroutines.FunctionBase;

public interface Function6Marker extends FunctionBase {
}
