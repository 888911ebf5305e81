// Stand-in for the Nielsen App SDK's static log (com.nielsen.app.sdk is not served), under the name
// that the app's DI binding imports; it writes where the SDK's core logs.
package nielsen;

import app.analytics.AppLogger;

public final class NielsenLog {
    private NielsenLog() {
    }

    public static void log(char level, String message) {
        AppLogger.print(level, message);
    }
}
