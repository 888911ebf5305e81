package app.prefetch;

public final class SizedRange {
    public final int startIndex;
    public final int size;
    public final State items;


    public SizedRange(int startIndex, int size, State items) {
        this.startIndex = startIndex;
        this.size = size;
        this.items = items;
        // Fields are set before the checks, so a negative start or a size of 0 is still stored.
        if (startIndex < 0) {
            F.a_2.a("startIndex should be >= 0");
        }

        if (size <= 0) {
            F.a_2.a("size should be > 0");
        }

    }
}
