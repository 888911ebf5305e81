/*
 * Contract for a value obtained on demand, plus a check whether it is already available.
 */
package coroutines;

public interface Lazy {
    boolean isInitialized();

    Object getValue();
}
