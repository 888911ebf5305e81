// Stand-in for the Nielsen App SDK's CAT ping context (com.nielsen.app.sdk is not served), under
// the name that ApiLogQueueManager imports; it is the context that PingRequest takes (catping's).
package sdk;

public final class SdkContext extends catping.SdkContext {
    public Object appLogger;
    public Object dataDictionary;
    public Object connectionConfig;

    public SdkContext(Object appLogger, Object dataDictionary, Object connectionConfig) {
        super(appLogger);
        this.appLogger = appLogger;
        this.dataDictionary = dataDictionary;
        this.connectionConfig = connectionConfig;
    }
}
