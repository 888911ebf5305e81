// Stand-in for the Nielsen App SDK's request listener base (com.nielsen.app.sdk is not served),
// which PingRequest extends: AsyncHttpRequest hands it the answer or the failure.
package app.analytics;

import http.HttpResponse;

public abstract class NetworkRequest {
    public final String name;
    public final AppLogger logger;

    public NetworkRequest(String name, AppLogger logger) {
        this.name = name;
        this.logger = logger;
    }

    public abstract void onFailure(HttpResponse response, Exception exception);

    public abstract void onSuccess(String response, long statusCode, HttpResponse httpResponse);
}
