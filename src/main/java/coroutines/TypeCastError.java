/*
 * ClassCastException subtype that carries the given message.
 */
package coroutines;

public final class TypeCastError extends ClassCastException {
    public TypeCastError(String message) {
        super(message);
    }
}
