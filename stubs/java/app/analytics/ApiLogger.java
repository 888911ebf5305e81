// Stand-in for the Nielsen App SDK's API logger (com.nielsen.app.sdk is not served): the core's
// `apiLogger`, whose record(...) the app's DI binding calls. It feeds the first commit's
// ApiLogQueueManager, which turns each call into a CAT ping.
package app.analytics;

import sdk.SdkContext;

public final class ApiLogger {
    public final ApiLogQueueManager queueManager;

    public ApiLogger(AppLogger core, DataDictionary dictionary, ConnectionConfig connection) {
        queueManager = new ApiLogQueueManager(new SdkContext(core, dictionary, connection));
        queueManager.dequeueEnabled = true;
        queueManager.setDaemon(true);
        queueManager.start();
    }

    /** Queues an API call (its name and argument); false once the queue has stopped. */
    public boolean record(String eventType, String param1) {
        return queueManager.enqueue(new ApiInfo(eventType, param1, false));
    }
}
