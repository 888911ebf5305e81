// Stand-in for the Nielsen App SDK's per-view cache (com.nielsen.app.sdk is not served), which
// each processor makes (createCacheState): the seconds viewed in the current segment.
package app.analytics;

public final class CacheState {
    public long segmentTimeSpent;
}
