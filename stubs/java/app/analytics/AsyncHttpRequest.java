// Stand-in for the Nielsen App SDK's asynchronous HTTP request (com.nielsen.app.sdk is not served),
// written from ApiLogQueueManager's call: the request runs on a thread of its own and its listener
// gets the answer.
package app.analytics;

import http.HttpResponse;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncHttpRequest {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NielsenAsyncHttp");
        t.setDaemon(true);
        return t;
    });

    public final String name;
    public final NetworkRequest listener;
    public final int connectTimeout, readTimeout;
    public final AppLogger logger;
    public final ConnectionConfig connection;
    public String method = "GET";

    /** The boolean that the callers pass (false) isn't used by the stand-in. */
    public AsyncHttpRequest(String name, NetworkRequest listener, int connectTimeout, int readTimeout, boolean unused, AppLogger logger, ConnectionConfig connection) {
        this.name = name;
        this.listener = listener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.logger = logger;
        this.connection = connection;
    }

    /** Queues the request to [url]; false when it can't be queued. The kind isn't used here. */
    public boolean submit(int kind, String url) {
        try {
            EXECUTOR.execute(() -> send(url));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void send(String url) {
        HttpResponse response = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(readTimeout);
            c.setRequestProperty("User-Agent", connection.userAgent);
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                in.close();
            }
            response = new HttpResponse(code, body.toString("UTF-8"));
            if (code < 400) listener.onSuccess(response.body, code, response);
            else listener.onFailure(response, null);
        } catch (Exception e) {
            logger.log('D', "(%s) request to %s failed: %s", name, url, e);
            listener.onFailure(response, e);
        }
    }
}
