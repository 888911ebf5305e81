/*
 * Subclass that fixes toString to the default formatter, so further subclasses cannot override it.
 */
package app.time;

import app.format.Formatters;

public abstract class ZonedInstantBase extends ZonedInstant {

    public ZonedInstantBase() {
        super(0);
    }

    @Override
    public final String toString() {
        return Formatters.DEFAULT.format(this);
    }

    public ZonedInstantBase(int ignored) {
        super(0);
    }
}
