package app.cache;

import analytics.events.Event2;

import app.log.LogSink;
import app.network.BaseInterceptor;


public final class TokenHeaderInterceptor extends BaseInterceptor {
    public TokenHeaderInterceptor(LogSink logSink, String str) {
        super(logSink, str);
    }

    @Override
    public final void intercept(Event2 event) {
        String token = event.client.userId;
        // A null or empty token sends no extra header. Otherwise exactly one
        // X-Helix-Token header is sent.
        var headers = (token == null || token.length() == 0) ? java.util.Map.<String, String>of() : java.util.Map.of("X-Helix-Token", token);
        // The event is delivered as a one-element batch.
        var events = EventBatch.body(java.util.List.of(event));
        deliver(events, headers);
    }
}
