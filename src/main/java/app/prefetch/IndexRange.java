/*
 * Immutable pair of int indices with value equality, checked when constructed.
 */
package app.prefetch;

public final class IndexRange {
    public final int start;
    public final int end;

    public IndexRange(int start, int end) {
        this.start = start;
        this.end = end;
        // Start must be zero or more and end no smaller than start, so (3, 3) is accepted while
        // (5, 2) or (-1, 0) throw.
        if (!(start >= 0)) {
            throw new IllegalArgumentException("negative start index");
        }

        if (!(end >= start)) {
            throw new IllegalArgumentException("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexRange)) {
            return false;
        }
        IndexRange range = (IndexRange) other;
        if (this.start != range.start) {
            return false;
        }
        return this.end == range.end;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 * start + end, so equal ranges hash alike; (1, 2) gives 33.
        return Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Interval(start=").append(this.start).append(", end=").append(this.end).append(')').toString();
    }
}
