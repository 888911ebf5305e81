// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), which the registry does not serve: the
// callback that the app's DI binding hands to AppSdk.initialize.
package com.nielsen.app.sdk;

/** Told of the SDK's state: 2000 initialised, 2001 started, 2002 shut down. */
public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
