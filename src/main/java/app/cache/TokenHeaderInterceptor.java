package app.cache;

import L4.y_2;

import analytics.events.Event2;

import app.logging.LogSink;
import app.network.BaseInterceptor;

import coroutines.l;

import app.util.t_2;

public final class TokenHeaderInterceptor extends BaseInterceptor {
    public TokenHeaderInterceptor(LogSink logSink, String str) {
        super(logSink, str);
    }

    @Override
    public final void intercept(Event2 event) {
        String token = event.client.token;
        // A null or empty token sends the default t_2.r headers. Otherwise exactly one
        // X-Helix-Token header is sent.
        var headers = (token == null || token.length() == 0) ? t_2.r : y_2.g(new l("X-Helix-Token", token));
        // The event is delivered as a one-element batch.
        var events = com.bumptech.glide.d_2.a(y_2.a(new Event2[]{event}));
        deliver(events, headers);
    }
}
