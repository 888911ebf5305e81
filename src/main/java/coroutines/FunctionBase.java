package coroutines;

/**
 * Common supertype of the app's function interfaces (app.function), as kotlin.Function is of Kotlin's.
 */
public interface FunctionBase extends kotlin.Function<Object> {
}
