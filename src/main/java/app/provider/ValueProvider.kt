package app.provider

/**
 * A value read again on each call; ContextUtils lets it back a property with `by`.
 */
fun interface ValueProvider<T> {
    operator fun invoke(): T
}
