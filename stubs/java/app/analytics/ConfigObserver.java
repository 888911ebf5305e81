// Stand-in for the Nielsen App SDK's config listener (com.nielsen.app.sdk is not served), which
// FpIdManager implements.
package app.analytics;

public interface ConfigObserver {
    void onConfigUpdated(boolean force, AppLogger log);
}
