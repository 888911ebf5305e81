/*
 * A mutable holder for a counter and a one-argument function.
 */
package app.http.plugins;

public final class Slot {
    public int counter;
    public kotlin.jvm.functions.Function1 result;
}
