// Stand-in for the Nielsen App SDK's API log entry (com.nielsen.app.sdk is not served), which
// ApiLogQueueManager takes from its queue: an API call and its argument, or the stop entry.
package app.analytics;

public final class ApiInfo {
    public final String eventType;
    public final String param1;
    public final boolean stop;

    public ApiInfo(String eventType, String param1, boolean stop) {
        this.eventType = eventType;
        this.param1 = param1;
        this.stop = stop;
    }
}
