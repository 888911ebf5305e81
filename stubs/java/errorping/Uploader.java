// Stand-in for the Nielsen App SDK's error ping uploader (com.nielsen.app.sdk is not served), with
// the one member that PingRequest reads: the logger its outcome goes to.
package errorping;

public final class Uploader {
    public Object logger;
}
