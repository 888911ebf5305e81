// Stand-in for the Nielsen App SDK's CAT ping context (com.nielsen.app.sdk is not served), under
// the name that PingRequest imports: the logger that the ping's outcome is logged to.
package catping;

public class SdkContext {
    public Object logger;

    public SdkContext(Object logger) {
        this.logger = logger;
    }
}
