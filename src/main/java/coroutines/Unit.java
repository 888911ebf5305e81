/*
 * Single shared value for results that carry no data; it prints as "kotlin.Unit".
 */
package coroutines;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
