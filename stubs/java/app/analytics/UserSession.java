// Stand-in for the Nielsen App SDK's user session (com.nielsen.app.sdk is not served): it holds the
// first-party id that FpIdManager hands its observers.
package app.analytics;

public final class UserSession {
    public String fpId = "";
    public String fpIdCreationTime = "";
    public String fpIdAccessTime;
    public String fpIdEmmTime;
}
