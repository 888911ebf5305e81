/*
 * An abstract point in time given as epoch milliseconds plus a zone object of type KnifeForkIcon.
 * Ordering compares only the milliseconds, while equals and hashCode also use the zone. So two
 * instants at the same millisecond in different zones compare as 0 yet are not equal.
 */
package app.time;

import app.ui3.KnifeForkIcon;

import app.format.Formatters;

public abstract class ZonedInstant
implements Comparable {

    public ZonedInstant() {}

    public abstract KnifeForkIcon getZone();

    public abstract long getEpochMillis();

    @Override
    public final int compareTo(Object obj) {
        ZonedInstant other = (ZonedInstant) obj;
        if (this == other) return 0;
        long otherMillis = other.getEpochMillis();
        long thisMillis = getEpochMillis();
        if (thisMillis != otherMillis) return thisMillis < otherMillis ? -1:+1;
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ZonedInstant)) return false;
        ZonedInstant other = (ZonedInstant) obj;
        if (getEpochMillis() != other.getEpochMillis()) return false;
        KnifeForkIcon zone = getZone();
        KnifeForkIcon otherZone = other.getZone();
        return zone == otherZone ? true
               : (zone != null && otherZone != null) ? zone.equals(otherZone)
                 : false;
    }

    @Override
    public final int hashCode() {
        long millis = getEpochMillis();
        KnifeForkIcon zone = getZone();
        // Folds the 64-bit millisecond value into 32 bits the way Long.hashCode does, then adds
        // the zone's hash, or 0 for a null zone.
        return (int)(millis ^ (millis >>> 32)) + (zone == null ? 0 : zone.hashCode());
    }

    @Override
    public String toString() {
        return Formatters.DEFAULT.format(this);
    }

    public ZonedInstant(int ignored) {}
}
