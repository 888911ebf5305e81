/*
 * NullPointerException subtype that carries no message, built through its no-argument constructor.
 */
package coroutines;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }
}
