/*
 * Immutable value of four long millisecond fields and a live flag, compared by value.
 */
package app.compose2;

public final class StateKey {
    public final long bufferMs;
    public final long endMs;
    public final boolean live;
    public final long positionMs;
    public final long startMs;

    public StateKey(long startMs, long endMs, long bufferMs, long positionMs, boolean live) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.bufferMs = bufferMs;
        this.positionMs = positionMs;
        this.live = live;
    }

    // The live flag takes no part in equality.
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        boolean isStateKey = object instanceof StateKey;
        boolean result = false;
        if (isStateKey) {
            object = (StateKey)object;
            // positionMs is compared only after startMs, endMs and bufferMs all match; any
            // mismatch leaves result false.
            if (this.startMs == ((StateKey)object).startMs && this.endMs == ((StateKey)object).endMs && this.bufferMs == ((StateKey)object).bufferMs) {
                result = this.positionMs == ((StateKey)object).positionMs;
            }
            return result;
        }
        return false;
    }

    public final int hashCode() {
        // Reads the same four fields as equals, so equal keys hash alike. With every Long.hashCode
        // equal to 1 the result is ((1*31+1)*31+1)*31+1 = 30784, and larger values wrap in int
        // arithmetic.
        int partial = ((Long.hashCode(this.startMs) * 31 + Long.hashCode(this.endMs)) * 31 + Long.hashCode(this.bufferMs)) * 31;
        return Long.hashCode(this.positionMs) + partial;
    }
}
