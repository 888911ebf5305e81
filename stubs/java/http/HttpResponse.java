// Stand-in for the Nielsen App SDK's HTTP answer (com.nielsen.app.sdk is not served), as
// AsyncHttpRequest hands it to its listener.
package http;

public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
