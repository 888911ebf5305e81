// Stand-in for the Nielsen App SDK's view of one segment (com.nielsen.app.sdk is not served),
// written from the processors that make it (createConfigSnapshot): it keeps which seconds of the
// current segment the playhead passed and, when the segment's view is closed, tells the
// processor's ResultCallback the view's first playhead and its seconds.
package app.analytics;

import java.util.BitSet;

public final class ConfigSnapshot {
    public final int span, interval, elapsed;
    public final String sessionId, contentId, mediaType;
    public final int channelId, width, height, flags, position, reserved, segment;
    public final AppLogger logger;
    public final boolean reporting;
    public final ResultCallback callback;
    private final BitSet viewed = new BitSet();
    private long firstPlayhead = -1;
    private int views;

    public ConfigSnapshot(int span, int interval, int elapsed, String sessionId, String contentId, String mediaType,
            int channelId, int width, int height, int flags, int position, int reserved, int segment,
            AppLogger logger, boolean reporting, ResultCallback callback) {
        this.span = span;
        this.interval = Math.max(1, interval);
        this.elapsed = elapsed;
        this.sessionId = sessionId;
        this.contentId = contentId;
        this.mediaType = mediaType;
        this.channelId = channelId;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.position = position;
        this.reserved = reserved;
        this.segment = segment;
        this.logger = logger;
        this.reporting = reporting;
        this.callback = callback;
    }

    /** Marks the second [playhead] of the segment [bucket] as viewed; a negative one is refused. */
    public boolean addPlayhead(long bucket, long playhead, long timestamp) {
        if (playhead < 0 || bucket < 0) return false;
        if (firstPlayhead < 0) firstPlayhead = playhead;
        viewed.set((int) (playhead % interval));
        return true;
    }

    public int viewedSeconds() {
        return viewed.cardinality();
    }

    /**
     * Closes the segment's view: the viewed seconds as ranges ("0-3,7"), reported to the callback
     * with the view's first playhead, and cleared for the next view.
     */
    public String close() {
        StringBuilder ranges = new StringBuilder();
        for (int i = viewed.nextSetBit(0); i >= 0; ) {
            int end = viewed.nextClearBit(i) - 1;
            if (ranges.length() > 0) ranges.append(',');
            ranges.append(i);
            if (end > i) ranges.append('-').append(end);
            i = viewed.nextSetBit(end + 1);
        }
        if (callback != null && reporting) callback.onResult(++views, firstPlayhead, viewed.cardinality());
        viewed.clear();
        firstPlayhead = -1;
        return ranges.toString();
    }
}
