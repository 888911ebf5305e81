package app.prefetch;

public final class PlaybackPosition {
    public int state;
    public long duration;
    public long lastValue;
    public long position;
    public long offset;

    /** Weights the previous value three to one against the new sample; without a previous value the sample is used. */
    public static long weightedAverage(long sample, long previous) {
        // Example: previous 100 and sample 20 give 75 + 5 = 80. Each quarter is truncated before
        // it is used.
        return previous == 0 ? sample : previous / 4 * 3 + sample / 4;
    }
}
