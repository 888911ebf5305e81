/*
 * Holds a start index, a size and untyped items; construction throws unless startIndex is at least
 * 0 and size at least 1.
 */
package app.prefetch;

public final class SizedRange {
    public final int startIndex;
    public final int size;
    public final Object items;


    public SizedRange(int startIndex, int size, Object items) {
        this.startIndex = startIndex;
        this.size = size;
        this.items = items;
        if (startIndex < 0) {
            throw new IllegalArgumentException("startIndex should be >= 0");
        }

        if (size <= 0) {
            throw new IllegalArgumentException("size should be > 0");
        }

    }
}
