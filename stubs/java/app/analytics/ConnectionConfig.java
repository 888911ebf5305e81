// Stand-in for the Nielsen App SDK's connection settings (com.nielsen.app.sdk is not served): the
// user agent that its requests send.
package app.analytics;

import android.content.Context;

public final class ConnectionConfig {
    public final String userAgent;

    public ConnectionConfig(Context context) {
        userAgent = context.getPackageName() + " NielsenAppSdk (Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
